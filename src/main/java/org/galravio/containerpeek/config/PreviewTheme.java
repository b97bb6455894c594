/*
 * Defines the three colour themes for the preview panel, each with a translation key and six
 * 0xRRGGBB colours for accent, panel top and bottom, slots, header and shadow. Each colour
 * accessor takes an opacity from 0 to 1 and returns a packed ARGB int built by colorWithAlpha.
 */
package org.galravio.containerpeek.config;

import net.minecraft.class_2561;
import net.minecraft.class_3532;

public enum PreviewTheme {
    NEON_CYAN("option.containerpeek.theme.neon_cyan", 0x62F3FF, 0x152234, 0x21486B, 0x2D4E70, 0x4D6F91, 0x09131F),
    VAULT_AMBER("option.containerpeek.theme.vault_amber", 0xFFB85C, 0x24170C, 0x5A3516, 0x5D381D, 0x7D4D24, 0x140C05),
    VERDANT("option.containerpeek.theme.verdant", 0x8CF2A4, 0x12241D, 0x215440, 0x244D3E, 0x3C735E, 0x09140F);

    private final String translationKey;
    private final int accentRgb;
    private final int panelTopRgb;
    private final int panelBottomRgb;
    private final int slotRgb;
    private final int headerRgb;
    private final int shadowRgb;

    /**
     * Every colour constant leaves the top byte zero, which colorWithAlpha relies on when it ORs
     * in the alpha.
     */
    PreviewTheme(String translationKey, int accentRgb, int panelTopRgb, int panelBottomRgb, int slotRgb, int headerRgb, int shadowRgb) {
        this.translationKey = translationKey;
        this.accentRgb = accentRgb;
        this.panelTopRgb = panelTopRgb;
        this.panelBottomRgb = panelBottomRgb;
        this.slotRgb = slotRgb;
        this.headerRgb = headerRgb;
        this.shadowRgb = shadowRgb;
    }

    /**
     * Turns the stored translation key into a text component for displaying the theme name.
     */
    public class_2561 label() {
        return class_2561.method_43471(this.translationKey);
    }

    public int accentColor(float alpha) {
        return colorWithAlpha(this.accentRgb, alpha);
    }

    public int headerColor(float alpha) {
        return colorWithAlpha(this.headerRgb, alpha);
    }

    public int panelTopColor(float alpha) {
        return colorWithAlpha(this.panelTopRgb, alpha);
    }

    public int panelBottomColor(float alpha) {
        return colorWithAlpha(this.panelBottomRgb, alpha);
    }

    public int slotColor(float alpha) {
        return colorWithAlpha(this.slotRgb, alpha);
    }

    public int shadowColor(float alpha) {
        return colorWithAlpha(this.shadowRgb, alpha);
    }

    private static int colorWithAlpha(int rgb, float alpha) {
        // Alpha is scaled to 0..255 and bounded: 0.48 gives 122.4, truncated to 122 (0x7A), while
        // 1.5 gives 382 and is held at 255.
        int clampedAlpha = class_3532.method_15340((int) (alpha * 255.0F), 0, 255);
        // Places alpha in the top byte, so accentColor(0.48) on NEON_CYAN yields 0x7A62F3FF.
        return (clampedAlpha << 24) | rgb;
    }
}
