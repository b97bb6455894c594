// Stand-in for Minecraft's Screen (class_437), with the per-screen events and button list that
// Fabric API adds to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	public final List<class_339> buttons = new ArrayList<>();
	public Event<ScreenEvents.AfterTick> afterTickEvent;
	public Event<ScreenEvents.Remove> removeEvent;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Gives the screen the client and its size, drops its old widgets and events, then runs init(). */
	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		buttons.clear();
		afterTickEvent = new Event<>(listeners -> screen -> listeners.forEach(listener -> listener.afterTick(screen)));
		removeEvent = new Event<>(listeners -> screen -> listeners.forEach(listener -> listener.onRemove(screen)));
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25393() {
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	/** Draws the background first, then the widgets, as the game's render does. */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		for (class_339 widget : buttons) {
			context.method_27534(field_22793, widget.method_25369(), widget.x + widget.width / 2, widget.y + 6, -1);
		}
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.backgrounds++;
	}

	/**
	 * Only widgets fit: any other child throws ClassCastException here, though the game's screen
	 * takes any drawable element.
	 */
	protected <T extends class_364> T method_37063(T child) {
		buttons.add((class_339) child);
		return child;
	}

	/** The first widget whose message starts with label. */
	public class_339 widget(String label) {
		return buttons.stream().filter(widget -> widget.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
	}

	public void press(String label) {
		((class_4264) widget(label)).method_25306();
	}
}
