// Stand-in for Minecraft's ItemStack (class_1799): an item id and a count.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

	private final String item;
	private final int count;

	public class_1799(String item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Unlike Minecraft, air with a positive count is not empty here.
	 */
	public boolean method_7960() {
		return this == field_8037 || count <= 0;
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item, count);
	}

	public static boolean method_7973(class_1799 left, class_1799 right) {
		return left.method_7960() && right.method_7960() || left.item.equals(right.item) && left.count == right.count;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
