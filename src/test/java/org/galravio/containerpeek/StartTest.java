/*
 * Checks ContainerPeekConfig.load on containerpeek.json: a missing file is written with defaults,
 * and out-of-range values are clamped and written back. Unreadable JSON gives the defaults and a
 * warning on standard error. A pretty-printing Gson gives the exact text the file must hold.
 */
package org.galravio.containerpeek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	@Test
	void loadWritesDefaultsClampsAndSurvivesABrokenFile() throws Exception {
		Files.delete(CONFIG_FILE);
		ContainerPeekConfig.load();
		assertEquals(GSON.toJson(ContainerPeekConfig.defaults()), Files.readString(CONFIG_FILE));

		Files.writeString(CONFIG_FILE, "{\"theme\":\"NOPE\",\"panelScale\":2,\"iconScale\":0,\"verticalOffset\":5,\"forwardOffset\":-1,"
				+ "\"panelOpacity\":1,\"slotOpacity\":0,\"fadeInMillis\":-50,\"fadeOutMillis\":9000,\"showTimestamp\":false}");
		ContainerPeekConfig.load();
		ContainerPeekConfig clamped = ContainerPeekConfig.get();
		// Each value ends in range: the unknown theme becomes the default NEON_CYAN, panelScale 2
		// becomes 1.5, iconScale 0 becomes 0.75, verticalOffset 5 becomes 0.9, forwardOffset -1
		// becomes 0.1, panelOpacity 1 becomes 0.85, slotOpacity 0 becomes 0.05, and the fades go
		// from -50 to 0 and from 9000 to 800.
		assertEquals("NEON_CYAN 1.5 0.75 0.9 0.1 0.85 0.05 0 800 false", clamped.theme + " " + clamped.panelScale + " " + clamped.iconScale
				+ " " + clamped.verticalOffset + " " + clamped.forwardOffset + " " + clamped.panelOpacity + " " + clamped.slotOpacity
				+ " " + clamped.fadeInMillis + " " + clamped.fadeOutMillis + " " + clamped.showTimestamp);
		assertEquals(GSON.toJson(clamped), Files.readString(CONFIG_FILE));

		Files.writeString(CONFIG_FILE, "{not json");
		PrintStream err = System.err;
		ByteArrayOutputStream warnings = new ByteArrayOutputStream();
		// System.err is restored in finally, so a failing load cannot leave it redirected.
		System.setErr(new PrintStream(warnings, true));
		try {
			ContainerPeekConfig.load();
		} finally {
			System.setErr(err);
		}
		assertTrue(warnings.toString().contains("Failed to load containerpeek.json. Using defaults."), warnings.toString());
		assertEquals(GSON.toJson(ContainerPeekConfig.defaults()), GSON.toJson(ContainerPeekConfig.get()));
	}

	@Test
	void copyKeepsEveryField() {
		ContainerPeekConfig config = new Gson().fromJson("{\"theme\":\"VERDANT\",\"panelScale\":1.2,\"iconScale\":0.8,\"verticalOffset\":0.3,"
				+ "\"forwardOffset\":0.5,\"panelOpacity\":0.6,\"slotOpacity\":0.4,\"fadeInMillis\":7,\"fadeOutMillis\":9,\"showTimestamp\":false}",
				ContainerPeekConfig.class);
		// The two are compared as JSON, so any field that copy leaves out shows as a difference.
		assertEquals(GSON.toJson(config), GSON.toJson(config.copy()));
	}
}
