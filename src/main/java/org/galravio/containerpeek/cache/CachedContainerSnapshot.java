/*
 * Holds a container's stacks together with their grid size and the time they were captured, as
 * kept in the cache.
 */
package org.galravio.containerpeek.cache;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public record CachedContainerSnapshot(List<class_1799> stacks, int columns, int rows, long capturedAtMillis) {
	/**
	 * Non-empty stacks are stored through method_7972, empty ones as field_8037, and List.copyOf
	 * makes the resulting list unmodifiable.
	 */
	public CachedContainerSnapshot {
		List<class_1799> copiedStacks = new ArrayList<>(stacks.size());
		for (class_1799 stack : stacks) {
			copiedStacks.add(stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
		}
		stacks = List.copyOf(copiedStacks);
	}
}
