// Stand-in for Minecraft's BrewingStandScreenHandler (class_1708).
package net.minecraft;

public class class_1708 extends class_1703 {
	public class_1708() {
		super(5);
	}
}
