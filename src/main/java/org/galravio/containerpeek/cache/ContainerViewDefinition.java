/*
 * Maps a handler's runtime type to how many leading slots count as storage and the grid they are
 * drawn in. An unmatched type yields null, and tryBeginSession then refuses the screen.
 */
package org.galravio.containerpeek.cache;

import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1708;
import net.minecraft.class_1716;
import net.minecraft.class_1720;
import net.minecraft.class_1722;
import net.minecraft.class_1733;

public record ContainerViewDefinition(int slotCount, int columns, int rows) {
	public static ContainerViewDefinition from(class_1703 handler) {
		if (handler instanceof class_1707 genericHandler) {
			// The method_17388 value is used as the row count with 9 columns, so 3 gives 27 slots
			// and 6 gives 54.
			return new ContainerViewDefinition(genericHandler.method_17388() * 9, 9, genericHandler.method_17388());
		}

		if (handler instanceof class_1733) {
			return new ContainerViewDefinition(27, 9, 3);
		}

		if (handler instanceof class_1722) {
			return new ContainerViewDefinition(5, 5, 1);
		}

		if (handler instanceof class_1716) {
			return new ContainerViewDefinition(9, 3, 3);
		}

		if (handler instanceof class_1708) {
			return new ContainerViewDefinition(5, 5, 1);
		}

		if (handler instanceof class_1720) {
			return new ContainerViewDefinition(3, 3, 1);
		}

		// Checks run in order with instanceof, so a subclass takes the first branch it matches.
		return null;
	}
}
