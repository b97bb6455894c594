// Stand-in for Fabric API's ScreenEvents: AFTER_INIT for every screen, and the events of one screen.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
	public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> listeners.forEach(listener -> listener.afterInit(client, screen, scaledWidth, scaledHeight)));

	/**
	 * There is no check here, while Fabric API throws when the screen was never initialised.
	 */
	public static Event<AfterTick> afterTick(class_437 screen) {
		return screen.afterTickEvent;
	}

	public static Event<Remove> remove(class_437 screen) {
		return screen.removeEvent;
	}

	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	public interface AfterTick {
		void afterTick(class_437 screen);
	}

	public interface Remove {
		void onRemove(class_437 screen);
	}
}
