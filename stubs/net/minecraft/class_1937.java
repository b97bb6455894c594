// Stand-in for Minecraft's World (class_1937): block states by position (air where none is set),
// one dimension, the chunks that hold placed blocks, and the time in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class class_1937 {
	private static final class_2680 AIR = new class_2248().method_9564();

	private final class_5321<class_1937> registryKey;
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final Set<Long> loadedChunks = new HashSet<>();
	long time;

	protected class_1937(class_5321<class_1937> registryKey) {
		this.registryKey = registryKey;
	}

	public class_5321<class_1937> method_27983() {
		return registryKey;
	}

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, AIR);
	}

	public boolean method_22340(class_2338 pos) {
		// Only chunks where setBlock ran count as loaded; Minecraft asks its chunk manager.
		return loadedChunks.contains(chunkOf(pos));
	}

	public long method_8510() {
		return time;
	}

	/** Places a block, or breaks the one there when block is null. */
	public void setBlock(class_2338 pos, class_2248 block) {
		if (block == null) {
			states.remove(pos);
		} else {
			states.put(pos, block.method_9564());
		}
		loadedChunks.add(chunkOf(pos));
	}

	private static long chunkOf(class_2338 pos) {
		return (long) (pos.method_10263() >> 4) << 32 | (pos.method_10260() >> 4) & 0xFFFFFFFFL;
	}
}
