// Stand-in for Minecraft's TextRenderer (class_327): six pixels a character, and a record of
// each string drawn with its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
	public final List<DrawnText> drawn = new ArrayList<>();

	/**
	 * Fixed 6 per character, unlike the game's per-glyph widths.
	 */
	public int method_27525(class_5348 text) {
		return text.getString().length() * 6;
	}

	public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
			class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
		drawn.add(new DrawnText(text.getString(), color));
		return (int) x + method_27525(text);
	}

	public enum class_6415 {
		field_33993, field_33994, field_33995
	}

	public record DrawnText(String text, int color) {
	}
}
