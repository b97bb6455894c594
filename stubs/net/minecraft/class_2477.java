// Stand-in for Minecraft's Language (class_2477): the loaded English texts, with the few of the
// game's own that the mod shows. An unknown key reads as itself.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
	private static final Map<String, String> TEXTS = new HashMap<>(Map.of(
			"gui.done", "Done", "gui.cancel", "Cancel", "options.on", "ON", "options.off", "OFF"));

	public static void load(Map<String, String> texts) {
		TEXTS.putAll(texts);
	}

	static String translate(String key, Object... args) {
		Object[] shown = new Object[args.length];
		for (int index = 0; index < args.length; index++) {
			shown[index] = args[index] instanceof class_2561 text ? text.getString() : args[index];
		}
		return String.format(TEXTS.getOrDefault(key, key), shown);
	}
}
