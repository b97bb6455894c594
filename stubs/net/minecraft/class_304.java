// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> BINDINGS = new ArrayList<>();

	private final class_3675.class_306 key;
	private int timesPressed;

	/**
	 * Drops translationKey and category, which the real binding keeps.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.key = new class_3675.class_306(type, code);
		BINDINGS.add(this);
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public static void method_1420(class_3675.class_306 key) {
		for (class_304 binding : BINDINGS) {
			if (binding.key.equals(key)) {
				binding.timesPressed++;
			}
		}
	}
}
