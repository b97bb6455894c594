// Stand-in for the game's launcher: loads the mods on the classpath as Fabric does, then plays one
// short session through the stand-in client and prints what the mod did.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3708;
import net.minecraft.class_433;
import net.minecraft.class_465;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

public final class Main {
	private static final Gson GSON = new Gson();
	public static Path gameDir = Path.of("run");
	private static boolean loaded;

	public static void main(String[] args) throws Exception {
		// Only the exact pair --gameDir <path> is read, and anything else is ignored; the game's
		// launcher parses many options.
		if (args.length == 2 && args[0].equals("--gameDir")) {
			gameDir = Path.of(args[1]);
		}
		load();
		play(class_310.method_1551());
	}

	/**
	 * Once a run: reads every fabric.mod.json on the classpath, loads that mod's English texts, then
	 * creates each of its client entry points and starts it.
	 */
	public static synchronized void load() throws Exception {
		if (loaded) {
			return;
		}
		loaded = true;
		ClassLoader classLoader = Main.class.getClassLoader();
		for (URL modFile : Collections.list(classLoader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(modFile, JsonObject.class);
			// Only the mod's en_us file is read, whereas the game also loads the selected
			// language.
			URL language = classLoader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (language != null) {
				class_2477.load(read(language, new TypeToken<Map<String, String>>() { }.getType()));
			}
			// Every mod must list client entry points here as plain class-name strings, or this
			// line throws; Fabric Loader also accepts mods without them and object-form entries.
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		}
	}

	private static <T> T read(URL url, java.lang.reflect.Type type) throws Exception {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, type);
		}
	}

	private static void play(class_310 client) throws Exception {
		class_638 world = new class_638(new class_5321<>(new class_2960("minecraft:overworld")));
		class_2338 chest = new class_2338(0, 64, 0);
		class_2338 barrel = new class_2338(2, 64, 0);
		world.setBlock(chest, new class_2281());
		world.setBlock(barrel, new class_3708());
		client.field_1687 = world;
		class_1707 handler = new class_1707(3);
		handler.method_7611(0).setStack(new class_1799("minecraft:diamond", 12));
		handler.method_7611(4).setStack(new class_1799("minecraft:oak_log", 32));
		handler.method_7611(13).setStack(new class_1799("minecraft:torch", 1));
		class_243 eye = new class_243(1.0D, 65.62D, -3.0D);

		System.out.println("The player opens the chest and moves the logs from slot 4 to slot 22.");
		client.lookAt(eye, chest);
		client.method_1574();
		client.method_1507(new class_465<>(handler, class_2561.method_43470("Chest")));
		handler.method_7611(22).setStack(handler.method_7611(4).method_7677());
		handler.method_7611(4).setStack(class_1799.field_8037);
		client.method_1574();
		client.method_1507(null);

		System.out.println("V at the chest:");
		client.pressKey(GLFW.GLFW_KEY_V);
		client.runFor(300L);
		printFrame(client);

		System.out.println("V at the barrel, never opened:");
		client.lookAt(eye, barrel);
		client.pressKey(GLFW.GLFW_KEY_V);
		client.runFor(300L);
		printFrame(client);

		System.out.println("The pause menu's button opens the settings:");
		client.method_1507(new class_433());
		client.field_1755.press(class_2561.method_43471("button.containerpeek.config").getString());
		for (class_339 widget : client.field_1755.buttons) {
			System.out.println("  " + widget.method_25369().getString());
		}
		client.field_1755.press(class_2561.method_43471("option.containerpeek.theme").getString());
		client.field_1755.press(class_2561.method_43471("gui.done").getString());
		System.out.println("After one theme press and Done, config/containerpeek.json holds:");
		System.out.println(Files.readString(gameDir.resolve("config/containerpeek.json")));
		client.method_1507(null);

		client.disconnect();
		client.method_1574();
		System.out.println("The player left the server; the next frame draws " + printFrame(client) + " icons.");
	}

	private static int printFrame(class_310 client) {
		class_332 hud = client.render();
		client.field_1772.drawn.forEach(text -> System.out.println("  text: " + text.text()));
		hud.items.forEach(item -> System.out.printf(Locale.ROOT, "  icon: %s at x %.1f, y %.1f, scale %.2f%n",
				item.stack(), item.x(), item.y(), item.scale()));
		return hud.items.size();
	}
}
