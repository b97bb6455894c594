// Stand-in for Minecraft's Identifier (class_2960), such as minecraft:overworld.
package net.minecraft;

public record class_2960(String id) {
	@Override
	public String toString() {
		return id;
	}
}
