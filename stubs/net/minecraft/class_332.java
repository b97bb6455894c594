// Stand-in for Minecraft's DrawContext (class_332): records each item drawn, where its matrices
// put it on screen and with what shader alpha.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
	public final List<DrawnItem> items = new ArrayList<>();
	public int backgrounds;
	private final class_4587 matrices = new class_4587();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_51422(float red, float green, float blue, float alpha) {
		RenderSystem.setShaderColor(red, green, blue, alpha);
	}

	public void method_51427(class_1799 stack, int x, int y) {
		Matrix4f matrix = matrices.method_23760().method_23761();
		Vector3f position = matrix.transformPosition(x, y, 0.0F, new Vector3f());
		items.add(new DrawnItem(stack, position.x, position.y, matrix.m00(), RenderSystem.getShaderColor()[3]));
	}

	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		// The count and damage bar go with the recorded item: its stack holds them.
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		textRenderer.method_30882(text, centerX - textRenderer.method_27525(text) / 2.0F, y, color, true,
				matrices.method_23760().method_23761(), null, class_327.class_6415.field_33993, 0, 15728880);
	}

	public record DrawnItem(class_1799 stack, float x, float y, float scale, float alpha) {
	}
}
