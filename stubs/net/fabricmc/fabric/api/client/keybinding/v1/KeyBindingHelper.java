// Stand-in for Fabric API's KeyBindingHelper; the binding already listens to its key once built,
// as in the game, so there is nothing left to add it to.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	public static class_304 registerKeyBinding(class_304 keyBinding) {
		return keyBinding;
	}
}
