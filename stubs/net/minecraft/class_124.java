// Stand-in for Minecraft's Formatting (class_124): the one text colour that the mod names.
package net.minecraft;

public enum class_124 {
	field_1080
}
