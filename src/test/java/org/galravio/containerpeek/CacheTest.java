/*
 * Checks the container cache through ContainerCacheManager.INSTANCE: handlers are opened while the
 * crosshair is on a GameTest block, and the preview key then shows what was remembered. The tests
 * cover contents read while a screen stays open, screens that must not be tied to a block, the
 * grid of each handler kind, the fade, and forgetting on a broken or replaced block, another
 * dimension or a disconnect.
 */
package org.galravio.containerpeek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1708;
import net.minecraft.class_1716;
import net.minecraft.class_1720;
import net.minecraft.class_1722;
import net.minecraft.class_1733;
import net.minecraft.class_2561;
import net.minecraft.class_465;

import org.galravio.containerpeek.cache.ContainerViewDefinition;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CacheTest extends GameTest {
	@Test
	void anOpenedChestIsRememberedUntilItsScreenCloses() {
		// Three rows give 27 container slots and then 36 player slots, so the apple in slot 27
		// must stay out of the 27 shown.
		class_1707 handler = new class_1707(3);
		handler.method_7611(0).setStack(stack("minecraft:diamond", 3));
		handler.method_7611(27).setStack(stack("minecraft:apple", 1));
		openChest(handler);
		// The stick is set after the screen opened and is still expected in the snapshot, so the
		// contents follow the open screen.
		handler.method_7611(1).setStack(stack("minecraft:stick", 2));
		client.method_1574();
		client.method_1507(null);
		// Coal added after the close must not show, even with the capture call below: slot 2 stays
		// 0 minecraft:air.
		handler.method_7611(2).setStack(stack("minecraft:coal", 4));
		manager.captureActiveSession();

		pressPreviewKey(CHEST);
		List<String> stacks = shownSnapshot().stacks().stream().map(Object::toString).toList();
		assertEquals(27, stacks.size());
		assertEquals(List.of("3 minecraft:diamond", "2 minecraft:stick", "0 minecraft:air"), stacks.subList(0, 3));
		// Slots 1 to 26 are checked, so a copy shifted by one into handler slot 27 would show the
		// apple.
		assertTrue(stacks.subList(1, 27).stream().noneMatch(stack -> stack.contains("apple")));
	}

	@Test
	void lateForeignAndUnsupportedScreensAreNotLinked() {
		class_1707 handler = new class_1707(1);
		handler.method_7611(0).setStack(stack("minecraft:diamond", 3));
		lookAt(CHEST);
		client.method_1574();
		class_156.advance(3_000L);
		client.method_1507(new class_465<>(handler, class_2561.method_43470("Late")));

		client.method_1574();
		client.field_1687 = world("minecraft:the_nether");
		client.method_1507(new class_465<>(handler, class_2561.method_43470("Nether")));
		client.field_1687 = world;

		// An anonymous class_1703 subclass is a handler kind that the mod has no grid for.
		class_1703 unsupported = new class_1703(1) { };
		unsupported.method_7611(0).setStack(stack("minecraft:diamond", 3));
		openChest(unsupported);
		client.method_1507(null);

		pressPreviewKey(CHEST);
		// shownSnapshot dereferences the active preview, so a preview must still appear for the
		// chest, only with no contents.
		assertNull(shownSnapshot());
	}

	@Test
	void eachContainerKindHasItsGrid() {
		// The values are slot count, columns and rows, without the 36 player slots: 6 chest rows
		// give 54 slots as 9 by 6.
		assertEquals(new ContainerViewDefinition(54, 9, 6), ContainerViewDefinition.from(new class_1707(6)));
		assertEquals(new ContainerViewDefinition(27, 9, 3), ContainerViewDefinition.from(new class_1733()));
		assertEquals(new ContainerViewDefinition(5, 5, 1), ContainerViewDefinition.from(new class_1722()));
		assertEquals(new ContainerViewDefinition(9, 3, 3), ContainerViewDefinition.from(new class_1716()));
		assertEquals(new ContainerViewDefinition(5, 5, 1), ContainerViewDefinition.from(new class_1708()));
		assertEquals(new ContainerViewDefinition(3, 3, 1), ContainerViewDefinition.from(new class_1720() { }));
	}

	@Test
	void thePreviewKeyFadesInAndOutAndShowsUnknownContents() {
		pressPreviewKey(STONE);
		assertNull(manager.getActivePreview());

		openChest(new class_1707(1));
		client.method_1507(null);
		lookAt(CHEST);
		client.pressKey(GLFW.GLFW_KEY_V);
		client.method_1574();
		assertTrue(manager.getPreviewAlpha() < 1.0F);
		client.runFor(300L);
		assertNotNull(shownSnapshot());
		assertEquals(1.0F, manager.getPreviewAlpha());

		pressPreviewKey(CHEST);
		assertNull(manager.getActivePreview());
		assertEquals(0.0F, manager.getPreviewAlpha());

		pressPreviewKey(BARREL);
		// The barrel was never opened, so a preview appears but its snapshot is null.
		assertNull(shownSnapshot());
	}

	@Test
	void aBrokenChestIsPrunedAndAnotherDimensionHidesThePreview() {
		openChest(new class_1707(1));
		client.method_1507(null);
		pressPreviewKey(CHEST);
		world.setBlock(CHEST, null);
		client.runFor(1_000L);
		assertNull(manager.getActivePreview());

		world.setBlock(CHEST, new net.minecraft.class_2281());
		pressPreviewKey(CHEST);
		// A new chest at the same spot gets no snapshot back, so the old entry was dropped and not
		// just hidden.
		assertNull(shownSnapshot());
		client.field_1687 = world("minecraft:the_nether");
		client.runFor(300L);
		assertTrue(manager.getPreviewAlpha() < 0.01F);
	}

	@Test
	void leavingTheServerOrReplacingTheChestForgetsIt() {
		openChest(new class_1707(1));
		client.method_1507(null);
		pressPreviewKey(CHEST);
		client.disconnect();
		assertNull(manager.getActivePreview());
		client.field_1687 = world;
		pressPreviewKey(CHEST);
		assertNull(shownSnapshot());

		class_1707 handler = new class_1707(1);
		openChest(handler);
		// This is called with the replacement screen open; the test expects it to drop the preview
		// and to leave the chest without a snapshot, even after a diamond is added and a tick
		// runs.
		manager.invalidateIfContainerWasReplaced(world, CHEST);
		assertNull(manager.getActivePreview());
		handler.method_7611(0).setStack(stack("minecraft:diamond", 3));
		client.method_1574();
		pressPreviewKey(CHEST);
		assertNull(shownSnapshot());
	}
}
