// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): rows of nine slots.
package net.minecraft;

public class class_1707 extends class_1703 {
	private final int rows;

	public class_1707(int rows) {
		super(rows * 9);
		this.rows = rows;
	}

	public int method_17388() {
		return rows;
	}
}
