// Stand-in for Minecraft's Util (class_156): the measuring clock, which the host may move forward.
package net.minecraft;

public final class class_156 {
	private static long skippedMillis;

	public static long method_658() {
		return System.nanoTime() / 1_000_000L + skippedMillis;
	}

	/** Lets time pass without waiting for it. */
	public static void advance(long millis) {
		skippedMillis += millis;
	}
}
