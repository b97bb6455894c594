// Stand-in for Minecraft's MinecraftClient (class_310): ticks, screens, key presses, frames and
// leaving a server, each firing the Fabric events that the real client fires.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import org.joml.Matrix4f;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_638 field_1687;
	public class_239 field_1765;
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	public final class_4184 camera = new class_4184();
	private final class_1041 window = new class_1041(427, 240);

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Null just closes the screen here; the game's client opens the title screen instead when no
	 * world is loaded.
	 */
	public void method_1507(class_437 screen) {
		if (field_1755 != null) {
			ScreenEvents.remove(field_1755).invoker().onRemove(field_1755);
		}
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, window.method_4486(), window.method_4502());
			ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, window.method_4486(), window.method_4502());
		}
	}

	public void method_1574() {
		if (field_1687 != null) {
			field_1687.time++;
		}
		if (field_1755 != null) {
			field_1755.method_25393();
			ScreenEvents.afterTick(field_1755).invoker().afterTick(field_1755);
		}
		// Only the end-of-tick event fires; the game's client also fires START_CLIENT_TICK first.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** Puts the camera at eye, turned to the centre of pos, with the crosshair on that block. */
	public void lookAt(class_243 eye, class_2338 pos) {
		camera.lookAt(eye, new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D));
		field_1765 = new class_3965(pos);
	}

	/** Lets millis pass, one 50 ms game tick at a time. */
	public void runFor(long millis) {
		for (long passed = 0L; passed < millis; passed += 50L) {
			class_156.advance(50L);
			method_1574();
		}
	}

	public void pressKey(int keyCode) {
		class_304.method_1420(new class_3675.class_306(class_3675.class_307.field_1668, keyCode));
	}

	/** Draws one frame: the world pass, the HUD, then the open screen. Returns the frame's DrawContext. */
	public class_332 render() {
		field_1772.drawn.clear();
		class_286.DRAWN.clear();
		class_4587 matrices = new class_4587();
		matrices.method_22907(camera.viewRotation());
		Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0D),
				window.method_4486() / (float) window.method_4502(), 0.05F, 256.0F);
		WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new Frame(matrices, camera, projection));
		class_332 context = new class_332();
		HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0F);
		if (field_1755 != null) {
			field_1755.method_25394(context, 0, 0, 0.0F);
		}
		return context;
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), this);
		field_1687 = null;
		field_1765 = null;
	}

	private record Frame(class_4587 matrixStack, class_4184 camera, Matrix4f projectionMatrix) implements WorldRenderContext {
	}
}
