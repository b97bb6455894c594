/*
 * Client entry point that loads the config and connects Fabric events to the shared
 * ContainerCacheManager. When a class_465 screen opens, the manager decides whether it belongs to
 * a container looked at a moment ago. If it does, per-screen listeners recapture the contents
 * after every screen tick and end the session when that screen is removed. Each client tick
 * refreshes the look target, handles key presses and then advances manager state, and a disconnect
 * wipes the cache.
 */
package org.galravio.containerpeek;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.galravio.containerpeek.cache.ContainerCacheManager;
import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.galravio.containerpeek.render.ContainerPreviewRenderer;
import org.galravio.containerpeek.screen.ContainerPeekConfigScreen;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContainerPeekClient implements ClientModInitializer {
	public static final String MOD_ID = "containerpeek";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Created and registered when the class initializes, with V as the default key; its presses
	 * are consumed in onEndClientTick.
	 */
	private static final class_304 PREVIEW_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.containerpeek.preview",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_V,
			"category.containerpeek"
	));

	@Override
	public void onInitializeClient() {
		// Loaded first, before any of the handlers below is registered.
		ContainerPeekConfig.load();

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// This check comes before the class_465 check, so a class_433 screen gets the config
			// button either way.
			if (screen instanceof class_433) {
				addPauseMenuButton(client, screen);
			}

			if (!(screen instanceof class_465<?> handledScreen)) {
				return;
			}

			// When no session starts, no per-screen listeners are registered and nothing is
			// captured for this screen.
			if (!ContainerCacheManager.INSTANCE.tryBeginSession(client, handledScreen)) {
				return;
			}

			ScreenEvents.afterTick(screen).register(ignored -> ContainerCacheManager.INSTANCE.captureActiveSession());
			// endSession ignores this call unless the manager's session still holds this exact
			// handler.
			ScreenEvents.remove(screen).register(ignored -> ContainerCacheManager.INSTANCE.endSession(handledScreen.method_17577()));
		});

		ClientTickEvents.END_CLIENT_TICK.register(this::onEndClientTick);
		WorldRenderEvents.AFTER_TRANSLUCENT.register(ContainerPreviewRenderer::render);
		HudRenderCallback.EVENT.register(ContainerPreviewRenderer::renderHud);
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ContainerCacheManager.INSTANCE.clear());
	}

	private void addPauseMenuButton(class_310 client, class_437 screen) {
		// Clicking opens ContainerPeekConfigScreen, and this screen is handed to its constructor.
		Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43471("button.containerpeek.config"), button -> client.method_1507(new ContainerPeekConfigScreen(screen)))
				.method_46434(screen.field_22789 - 108, screen.field_22790 - 28, 100, 20)
				.method_46431());
	}

	private void onEndClientTick(class_310 client) {
		ContainerCacheManager.INSTANCE.updateLookTarget(client);

		// Repeats while method_1436 returns true and toggles once per pass, so two passes in one
		// tick show and then start hiding the same preview.
		while (PREVIEW_KEY.method_1436()) {
			ContainerCacheManager.INSTANCE.togglePreviewAtCrosshair(client);
		}

		// Runs after key handling, so a transition started by a press is already animated in this
		// tick.
		ContainerCacheManager.INSTANCE.tick(client);
	}
}
