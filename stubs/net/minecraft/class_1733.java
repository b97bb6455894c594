// Stand-in for Minecraft's ShulkerBoxScreenHandler (class_1733).
package net.minecraft;

public class class_1733 extends class_1703 {
	public class_1733() {
		super(27);
	}
}
