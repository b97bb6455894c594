// Stand-in for Minecraft's Block (class_2248); a plain one stands for any block the mod does not support.
package net.minecraft;

public class class_2248 {
	private final class_2680 defaultState = new class_2680(this);

	public final class_2680 method_9564() {
		return defaultState;
	}
}
