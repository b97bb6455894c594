// Stand-in for Minecraft's SliderWidget (class_357): a position from 0 to 1.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 text, double value) {
		super(x, y, width, height, text);
		this.field_22753 = value;
	}

	protected abstract void method_25344();

	protected abstract void method_25346();

	/** Moves the slider, as dragging it does. */
	public void method_25347(double value) {
		double previous = field_22753;
		field_22753 = Math.max(0.0D, Math.min(1.0D, value));
		if (previous != field_22753) {
			method_25344();
			method_25346();
		}
	}
}
