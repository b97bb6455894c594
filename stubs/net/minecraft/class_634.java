// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the server connection.
package net.minecraft;

public class class_634 {
}
