// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 extends class_5348 {
	static class_5250 method_43471(String key) {
		return method_43469(key);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(() -> class_2477.translate(key, args));
	}

	static class_5250 method_43470(String string) {
		return new class_5250(() -> string);
	}

	static class_5250 method_43473() {
		return method_43470("");
	}

	class_5250 method_27661();
}
