// Stand-in for Blaze3D's RenderSystem: keeps the render state that the mod changes and restores.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {
	public static boolean blend;
	public static boolean cull = true;
	public static boolean depthTest = true;
	public static boolean depthMask = true;
	public static Supplier<class_5944> shader;
	private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
		// The stand-in does not blend: colours are recorded, not mixed.
	}

	public static void enableCull() {
		cull = true;
	}

	public static void disableCull() {
		cull = false;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static void depthMask(boolean mask) {
		depthMask = mask;
	}

	public static void setShader(Supplier<class_5944> program) {
		shader = program;
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
		SHADER_COLOR[0] = red;
		SHADER_COLOR[1] = green;
		SHADER_COLOR[2] = blue;
		SHADER_COLOR[3] = alpha;
	}

	/**
	 * This hands out a copy, while Blaze3D's getShaderColor returns its own array.
	 */
	public static float[] getShaderColor() {
		return SHADER_COLOR.clone();
	}
}
