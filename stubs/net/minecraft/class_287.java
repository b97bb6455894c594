// Stand-in for Minecraft's BufferBuilder (class_287): keeps each vertex's position after the
// matrix and its ARGB colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
	private final List<Vertex> vertices = new ArrayList<>();
	private Vector3f position;
	private int color;

	/**
	 * Ignores both arguments and only clears the vertex list; the real builder starts with that
	 * format.
	 */
	public void method_1328(class_293.class_5596 drawMode, class_293 format) {
		vertices.clear();
	}

	@Override
	public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
		position = matrix.transformPosition(x, y, z, new Vector3f());
		return this;
	}

	@Override
	public class_4588 method_1336(int red, int green, int blue, int alpha) {
		color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	@Override
	public void method_1344() {
		vertices.add(new Vertex(position, color));
	}

	public class_7433 method_1326() {
		return new class_7433(List.copyOf(vertices));
	}

	public record Vertex(Vector3f position, int color) {
	}

	public record class_7433(List<Vertex> vertices) {
	}
}
