// Stand-in for Minecraft's Generic3x3ContainerScreenHandler (class_1716).
package net.minecraft;

public class class_1716 extends class_1703 {
	public class_1716() {
		super(9);
	}
}
