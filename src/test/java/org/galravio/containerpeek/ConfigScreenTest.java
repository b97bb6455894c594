/*
 * Drives ContainerPeekConfigScreen through the screen's widget and press helpers. The tests reach
 * the screen from the pause screen button and check that only Done applies and saves the edited
 * copy, while Cancel and Reset leave the live config alone. They also set slider positions and
 * read back the labels and the stored values.
 */
package org.galravio.containerpeek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.galravio.containerpeek.config.PreviewTheme;
import org.galravio.containerpeek.screen.ContainerPeekConfigScreen;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
	@Test
	void thePauseMenuButtonOpensTheSettingsAndDoneSavesThem() throws Exception {
		client.method_1507(new class_433());
		class_339 button = client.field_1755.widget("ContainerPeek");
		// The button is expected at 319,212: 108 left of 427 and 28 above 240.
		assertEquals((427 - 108) + "," + (240 - 28), button.x + "," + button.y);
		client.field_1755.press("ContainerPeek");
		assertInstanceOf(ContainerPeekConfigScreen.class, client.field_1755);
		assertEquals(1, client.render().backgrounds);
		client.field_1755.press("Theme");
		// One Theme press moves the default to VAULT_AMBER; Done applies it, writes the JSON file
		// and returns to the pause screen.
		client.field_1755.press("Done");
		assertInstanceOf(class_433.class, client.field_1755);
		assertEquals(PreviewTheme.VAULT_AMBER, ContainerPeekConfig.get().theme);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"theme\": \"VAULT_AMBER\""));
	}

	@Test
	void cancelAndResetLeaveTheLiveConfigAlone() {
		ContainerPeekConfig config = ContainerPeekConfig.defaults();
		config.theme = PreviewTheme.VERDANT;
		ContainerPeekConfig.apply(config);
		client.method_1507(new ContainerPeekConfigScreen(null));
		client.field_1755.press("Theme");
		client.field_1755.press("Cancel");
		assertEquals(PreviewTheme.VERDANT, ContainerPeekConfig.get().theme);

		client.method_1507(new ContainerPeekConfigScreen(null));
		client.field_1755.press("Reset");
		// Reset shows the default Neon Cyan on the button while the applied theme stays VERDANT.
		assertEquals("Theme: Neon Cyan", client.field_1755.widget("Theme").method_25369().getString());
		assertEquals(PreviewTheme.VERDANT, ContainerPeekConfig.get().theme);
	}

	@Test
	void slidersMapTheirPositionAndLabelTheValue() {
		ContainerPeekConfig config = ContainerPeekConfig.defaults();
		config.fadeInMillis = 53;
		ContainerPeekConfig.apply(config);
		client.method_1507(new ContainerPeekConfigScreen(null));
		class_437 screen = client.field_1755;
		((class_357) screen.widget("Panel Opacity")).method_25347(0.27D);
		((class_357) screen.widget("Height")).method_25347(0.36D);
		((class_357) screen.widget("Fade Out")).method_25347(0.0D);
		// The labels format each value: opacity as a rounded percent, height signed with two
		// decimals, and a fade of 0 as Instant.
		assertEquals("Panel Opacity: 38%", screen.widget("Panel Opacity").method_25369().getString());
		assertEquals("Height: +0.10", screen.widget("Height").method_25369().getString());
		assertEquals("Fade Out: Instant", screen.widget("Fade Out").method_25369().getString());
		// The untouched Fade In slider keeps 53 ms, a value set through the config and not through
		// the slider.
		assertEquals("Fade In: 53 ms", screen.widget("Fade In").method_25369().getString());

		screen.press("Done");
		ContainerPeekConfig applied = ContainerPeekConfig.get();
		// The value 0.3755 is shown as 38% above; the tolerance covers float rounding.
		assertEquals(0.3755F, applied.panelOpacity, 1.0E-4F);
		assertEquals(0.1F, applied.verticalOffset, 1.0E-4F);
		assertEquals(0, applied.fadeOutMillis);
		assertEquals(53, applied.fadeInMillis);
	}
}
