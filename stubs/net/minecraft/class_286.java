// Stand-in for Minecraft's BufferRenderer (class_286): keeps each buffer drawn this frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_286 {
	public static final List<class_287.class_7433> DRAWN = new ArrayList<>();

	public static void method_43433(class_287.class_7433 buffer) {
		DRAWN.add(buffer);
	}
}
