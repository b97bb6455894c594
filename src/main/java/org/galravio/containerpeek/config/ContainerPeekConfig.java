/*
 * Holds the preview settings as one shared instance, read from and written to containerpeek.json
 * in the game's config directory with Gson. load reads the file, falls back to defaults when it is
 * absent, empty or unreadable, clamps the values and writes the result back. apply installs a
 * clamped copy of an edited config and saves it. Both load and apply clamp before replacing the
 * shared instance, and the starting defaults already lie inside the clamp ranges.
 */
package org.galravio.containerpeek.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_3532;

import org.galravio.containerpeek.ContainerPeekClient;

public final class ContainerPeekConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("containerpeek.json");

    /**
     * Starts as defaults so get() returns a usable object even before load runs.
     */
    private static ContainerPeekConfig instance = defaults();

    public PreviewTheme theme = PreviewTheme.NEON_CYAN;
    public float panelScale = 1.0F;
    public float iconScale = 1.0F;
    public float verticalOffset = 0.0F;
    public float forwardOffset = 0.35F;
    public float panelOpacity = 0.48F;
    public float slotOpacity = 0.20F;
    public int fadeInMillis = 140;
    public int fadeOutMillis = 140;
    public boolean showTimestamp = true;

    public static ContainerPeekConfig get() {
        return instance;
    }

    public static void load() {
        ContainerPeekConfig loaded = defaults();

        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson builds the object through the no-argument constructor, so keys missing from
                // the file keep their field defaults; an empty file yields null, which the check
                // below handles by keeping defaults.
                ContainerPeekConfig parsed = GSON.fromJson(reader, ContainerPeekConfig.class);
                if (parsed != null) {
                    loaded = parsed;
                }
            } catch (IOException | JsonParseException exception) {
                // On a read or parse error the defaults are kept, and the save at the end of load
                // then overwrites the unreadable file with them.
                ContainerPeekClient.LOGGER.warn("Failed to load {}. Using defaults.", CONFIG_PATH.getFileName(), exception);
            }
        }

        loaded.clamp();
        instance = loaded;
        // Writes the clamped values back, so out-of-range entries in the file are also replaced on
        // disk.
        save();
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException exception) {
            ContainerPeekClient.LOGGER.warn("Failed to save {}.", CONFIG_PATH.getFileName(), exception);
        }
    }

    public static void apply(ContainerPeekConfig config) {
        // Copying keeps the caller's object separate from the shared instance, so later edits to
        // it change nothing until apply is called again.
        ContainerPeekConfig copy = config.copy();
        copy.clamp();
        // The instance must be replaced before save, since save writes whatever the shared
        // instance holds.
        instance = copy;
        save();
    }

    public static ContainerPeekConfig defaults() {
        return new ContainerPeekConfig();
    }

    /**
     * Field-by-field copy; a field added to the class but not copied here would be reset to its
     * default by apply.
     */
    public ContainerPeekConfig copy() {
        ContainerPeekConfig copy = new ContainerPeekConfig();
        copy.theme = this.theme;
        copy.panelScale = this.panelScale;
        copy.iconScale = this.iconScale;
        copy.verticalOffset = this.verticalOffset;
        copy.forwardOffset = this.forwardOffset;
        copy.panelOpacity = this.panelOpacity;
        copy.slotOpacity = this.slotOpacity;
        copy.fadeInMillis = this.fadeInMillis;
        copy.fadeOutMillis = this.fadeOutMillis;
        copy.showTimestamp = this.showTimestamp;
        return copy;
    }

    public long currentTimeMillis() {
        return class_156.method_658();
    }

    /**
     * Resets a null theme and limits each number to its bounds. For example, a panelScale of 2.0
     * read from the file becomes 1.5, and a fadeInMillis of -50 becomes 0.
     */
    public void clamp() {
        if (this.theme == null) {
            this.theme = PreviewTheme.NEON_CYAN;
        }

        this.panelScale = class_3532.method_15363(this.panelScale, 0.75F, 1.5F);
        this.iconScale = class_3532.method_15363(this.iconScale, 0.75F, 1.25F);
        this.verticalOffset = class_3532.method_15363(this.verticalOffset, -0.35F, 0.9F);
        this.forwardOffset = class_3532.method_15363(this.forwardOffset, 0.1F, 0.9F);
        this.panelOpacity = class_3532.method_15363(this.panelOpacity, 0.2F, 0.85F);
        this.slotOpacity = class_3532.method_15363(this.slotOpacity, 0.05F, 0.55F);
        this.fadeInMillis = class_3532.method_15340(this.fadeInMillis, 0, 800);
        this.fadeOutMillis = class_3532.method_15340(this.fadeOutMillis, 0, 800);
    }
}
