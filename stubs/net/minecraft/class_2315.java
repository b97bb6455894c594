// Stand-in for Minecraft's DispenserBlock (class_2315).
package net.minecraft;

public class class_2315 extends class_2248 {
}
