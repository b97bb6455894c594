// Stand-in for Minecraft's CyclingButtonWidget (class_5676): "option: value", and a press moves to the next value.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
	private final class_2561 optionText;
	private final List<T> values;
	private final Function<T, class_2561> valueToText;
	private final class_5678<T> callback;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 optionText, class_5677<T> builder, class_5678<T> callback) {
		super(x, y, width, height, optionText);
		this.optionText = optionText;
		this.values = builder.values;
		this.valueToText = builder.valueToText;
		this.callback = callback;
		this.index = Math.max(0, values.indexOf(builder.initial));
		showValue();
	}

	public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
		return new class_5677<>(valueToText);
	}

	public static class_5677<Boolean> method_32614() {
		return new class_5677<Boolean>(value -> class_2561.method_43471(value ? "options.on" : "options.off")).method_32624(true, false);
	}

	@Override
	public void method_25306() {
		// Always advances by one, wrapping to the first value; the real button goes back one when
		// Shift is held.
		index = (index + 1) % values.size();
		showValue();
		callback.onValueChange(this, values.get(index));
	}

	private void showValue() {
		method_25355(optionText.method_27661().method_10852(class_2561.method_43470(": ")).method_10852(valueToText.apply(values.get(index))));
	}

	public static class class_5677<T> {
		private final Function<T, class_2561> valueToText;
		private List<T> values;
		private T initial;

		private class_5677(Function<T, class_2561> valueToText) {
			this.valueToText = valueToText;
		}

		@SafeVarargs
		public final class_5677<T> method_32624(T... values) {
			this.values = List.of(values);
			return this;
		}

		public class_5677<T> method_32619(T initial) {
			this.initial = initial;
			return this;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
			return new class_5676<>(x, y, width, height, optionText, this, callback);
		}
	}

	public interface class_5678<T> {
		void onValueChange(class_5676<T> button, T value);
	}
}
