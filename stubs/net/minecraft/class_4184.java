// Stand-in for Minecraft's Camera (class_4184): position, yaw and pitch in degrees.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
	private class_243 pos = class_243.field_1353;
	private float yaw;
	private float pitch;

	public class_243 method_19326() {
		return pos;
	}

	public Quaternionf method_23767() {
		return new Quaternionf().rotationYXZ((float) -Math.toRadians(yaw), (float) Math.toRadians(pitch), 0.0F);
	}

	/** The world renderer's view rotation: pitch about X, then yaw + 180 about Y. */
	public Quaternionf viewRotation() {
		return new Quaternionf().rotationX((float) Math.toRadians(pitch)).rotateY((float) Math.toRadians(yaw + 180.0F));
	}

	public void lookAt(class_243 eye, class_243 target) {
		class_243 delta = target.method_1019(eye.method_1021(-1.0D));
		pos = eye;
		yaw = (float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350));
		pitch = (float) Math.toDegrees(Math.atan2(-delta.field_1351, Math.hypot(delta.field_1352, delta.field_1350)));
	}
}
