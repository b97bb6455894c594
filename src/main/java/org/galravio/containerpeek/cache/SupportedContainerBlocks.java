/*
 * Decides whether a block state's block is an instance of one of seven block classes. It gates
 * look targets, toggling, tick and pruning.
 */
package org.galravio.containerpeek.cache;

import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2281;
import net.minecraft.class_2315;
import net.minecraft.class_2363;
import net.minecraft.class_2377;
import net.minecraft.class_2480;
import net.minecraft.class_2680;
import net.minecraft.class_3708;

public final class SupportedContainerBlocks {
	private SupportedContainerBlocks() {
	}

	/**
	 * A false result for a loaded cached position removes that entry on the next prune pass.
	 */
	public static boolean isSupported(class_2680 state) {
		class_2248 block = state.method_26204();
		return block instanceof class_2281
				|| block instanceof class_3708
				|| block instanceof class_2480
				|| block instanceof class_2377
				|| block instanceof class_2363
				|| block instanceof class_2260
				|| block instanceof class_2315;
	}
}
