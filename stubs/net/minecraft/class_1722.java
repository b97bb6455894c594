// Stand-in for Minecraft's HopperScreenHandler (class_1722).
package net.minecraft;

public class class_1722 extends class_1703 {
	public class_1722() {
		super(5);
	}
}
