// Stand-in for Minecraft's MutableText (class_5250): its own content, then its siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_5250 implements class_2561 {
	private final Supplier<String> content;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(Supplier<String> content) {
		this.content = content;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		// The stand-in keeps no style: text is recorded, not coloured.
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(content);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder string = new StringBuilder(content.get());
		siblings.forEach(sibling -> string.append(sibling.getString()));
		return string.toString();
	}
}
