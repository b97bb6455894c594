/*
 * Identifies a cached container by dimension identifier and block position; record equality
 * compares both parts.
 */
package org.galravio.containerpeek.cache;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_638;

public record ContainerCacheKey(class_2960 dimensionId, class_2338 pos) {
	public ContainerCacheKey {
		// The key stores pos.method_10062() rather than the argument, so equality and hashing use
		// that value.
		pos = pos.method_10062();
	}

	public static ContainerCacheKey fromWorld(class_638 world, class_2338 pos) {
		return new ContainerCacheKey(world.method_27983().method_29177(), pos);
	}
}
