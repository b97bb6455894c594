// Stand-in for Minecraft's VertexConsumerProvider (class_4597); text is recorded when drawn, so
// flushing has nothing left to do.
package net.minecraft;

public interface class_4597 {
	static class_4598 method_22991(class_287 buffer) {
		return new class_4598();
	}

	class class_4598 implements class_4597 {
		public void method_22993() {
		}
	}
}
