/*
 * The client and ContainerCacheManager.INSTANCE are shared by every test. Setup therefore reloads
 * from test-game, closes any screen, disconnects, applies the defaults and installs a new
 * overworld. The helpers aim from one fixed eye point, open a screen one tick after looking, and
 * press V and then run 300 ms so a fade can finish.
 */
package org.galravio.containerpeek;

import java.nio.file.Path;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3708;
import net.minecraft.class_465;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.client.main.Main;

import org.galravio.containerpeek.cache.CachedContainerSnapshot;
import org.galravio.containerpeek.cache.ContainerCacheManager;
import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * Starts the mod once, as the launcher does, and gives every test a fresh world with a chest, a
 * barrel and a plain block, seen from one spot.
 */
abstract class GameTest {
	static final class_2338 CHEST = new class_2338(0, 64, 0);
	static final class_2338 BARREL = new class_2338(2, 64, 0);
	static final class_2338 STONE = new class_2338(-2, 64, 0);
	static final Path CONFIG_FILE = Path.of("test-game", "config", "containerpeek.json");
	final class_310 client = class_310.method_1551();
	final ContainerCacheManager manager = ContainerCacheManager.INSTANCE;
	class_638 world;

	@BeforeEach
	void startGame() throws Exception {
		Main.gameDir = Path.of("test-game");
		Main.load();
		// Clearing the screen and the connection first keeps a session or preview from the last
		// test from carrying over.
		client.method_1507(null);
		client.disconnect();
		ContainerPeekConfig.apply(ContainerPeekConfig.defaults());
		world = world("minecraft:overworld");
		client.field_1687 = world;
	}

	static class_638 world(String dimension) {
		// Each call builds a separate world, so another dimension gets its own copy of the three
		// blocks.
		class_638 world = new class_638(new class_5321<>(new class_2960(dimension)));
		world.setBlock(CHEST, new class_2281());
		world.setBlock(BARREL, new class_3708());
		world.setBlock(STONE, new net.minecraft.class_2248());
		return world;
	}

	static class_1799 stack(String item, int count) {
		return new class_1799(item, count);
	}

	void lookAt(class_2338 pos) {
		// Every look starts from the eye point 1, 65.62, -3, so only the target block changes
		// between calls.
		client.lookAt(new class_243(1.0D, 65.62D, -3.0D), pos);
	}

	/** Looks at the chest, lets a tick pass, then opens a screen over handler. */
	void openChest(class_1703 handler) {
		lookAt(CHEST);
		client.method_1574();
		client.method_1507(new class_465<>(handler, class_2561.method_43470("Chest")));
	}

	void pressPreviewKey(class_2338 pos) {
		lookAt(pos);
		client.pressKey(GLFW.GLFW_KEY_V);
		client.runFor(300L);
	}

	CachedContainerSnapshot shownSnapshot() {
		// This throws NullPointerException when no preview is active, so tests call it only where
		// a preview must exist.
		return manager.getActivePreview().snapshot();
	}
}
