// Stand-in for Minecraft's AbstractFurnaceScreenHandler (class_1720): input, fuel and output.
package net.minecraft;

public abstract class class_1720 extends class_1703 {
	protected class_1720() {
		super(3);
	}
}
