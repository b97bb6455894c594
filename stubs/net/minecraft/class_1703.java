// Stand-in for Minecraft's ScreenHandler (class_1703): the container's slots first, then the player's 36.
package net.minecraft;

public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = new class_2371<>();

	protected class_1703(int containerSlots) {
		for (int index = 0; index < containerSlots + 36; index++) {
			field_7761.add(new class_1735());
		}
	}

	public class_1735 method_7611(int index) {
		return field_7761.get(index);
	}
}
