// Stand-in for Minecraft's BrewingStandBlock (class_2260).
package net.minecraft;

public class class_2260 extends class_2248 {
}
