/*
 * Renders frames with a preview open and reads what was recorded: the buffers passed to class_286,
 * the texts kept by client.field_1772, and the items and matrix stack of the HUD context. One test
 * checks the panel quads, the stack positions and that render state is put back. The other checks
 * the age line as class_156's clock moves forward.
 */
package org.galravio.containerpeek;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1707;
import net.minecraft.class_286;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {
	@Test
	void aFrameDrawsThePanelAndTheHudDrawsEachStackOnItsSlot() {
		class_1707 handler = new class_1707(3);
		handler.method_7611(0).setStack(stack("minecraft:diamond", 3));
		handler.method_7611(1).setStack(stack("minecraft:stick", 2));
		handler.method_7611(9).setStack(stack("minecraft:coal", 5));
		openChest(handler);
		client.method_1507(null);
		pressPreviewKey(CHEST);

		class_332 hud = client.render();
		// Each quad has four vertices: 9 quads are drawn even for the barrel below, plus one per
		// slot of the 27.
		assertEquals((9 + 27) * 4, class_286.DRAWN.get(0).vertices().size());
		assertEquals(List.of("Contents", "just now"), texts());
		List<class_332.DrawnItem> items = hud.items;
		assertEquals("[3 minecraft:diamond, 2 minecraft:stick, 5 minecraft:coal]", items.stream().map(class_332.DrawnItem::stack).toList().toString());
		// Slots sit 18 units apart times the item scale, so slot 1 is one step right of slot 0 and
		// slot 9 is one step below it.
		float step = 18.0F * items.get(0).scale();
		assertEquals(items.get(0).x() + step, items.get(1).x(), 0.2F);
		assertEquals(items.get(0).y(), items.get(1).y(), 0.2F);
		assertEquals(items.get(0).x(), items.get(2).x(), 0.2F);
		assertEquals(items.get(0).y() + step, items.get(2).y(), 0.2F);
		assertTrue(items.get(0).x() > 0 && items.get(0).y() > 0 && items.get(0).alpha() == 1.0F);

		// Blending off and culling, depth test and depth writes on match RenderSystem's starting
		// flags.
		assertTrue(!RenderSystem.blend && RenderSystem.cull && RenderSystem.depthTest && RenderSystem.depthMask);
		assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 1.0F}, RenderSystem.getShaderColor());
		// An identity pose matrix means every push was popped.
		assertTrue(hud.method_51448().method_23760().method_23761().equals(new org.joml.Matrix4f(), 0.0F));

		pressPreviewKey(BARREL);
		hud = client.render();
		assertEquals(9 * 4, class_286.DRAWN.get(0).vertices().size());
		assertEquals(List.of("Contents", "Not opened yet: contents unknown"), texts());
		assertTrue(hud.items.isEmpty());
	}

	@Test
	void theAgeReadsJustNowSecondsMinutesOrNothing() {
		openChest(new class_1707(1));
		client.method_1507(null);
		pressPreviewKey(CHEST);
		client.render();
		assertEquals(List.of("Contents", "just now"), texts());
		class_156.advance(5_000L);
		client.render();
		assertEquals(List.of("Contents", "5 s ago"), texts());
		// A further 120 s, 125 s in all, reads as 2 min.
		class_156.advance(120_000L);
		client.render();
		assertEquals(List.of("Contents", "2 min ago"), texts());

		ContainerPeekConfig config = ContainerPeekConfig.defaults();
		config.showTimestamp = false;
		ContainerPeekConfig.apply(config);
		client.render();
		assertEquals(List.of("Contents"), texts());
	}

	private List<String> texts() {
		return client.field_1772.drawn.stream().map(class_327.DrawnText::text).toList();
	}
}
