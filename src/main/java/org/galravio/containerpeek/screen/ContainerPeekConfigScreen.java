/*
 * Builds an options screen that edits a copy of the current ContainerPeekConfig instead of the
 * live settings. The edit copy is made in the constructor, and every widget's callback writes
 * straight into it. Done passes the copy to ContainerPeekConfig.apply and returns to the parent
 * screen. Cancel returns without applying, so those edits are dropped. Reset opens a fresh
 * instance of this screen whose edit copy holds clamped defaults, so defaults take effect only if
 * Done is then pressed.
 */
package org.galravio.containerpeek.screen;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.galravio.containerpeek.config.PreviewTheme;

public final class ContainerPeekConfigScreen extends class_437 {
    private static final int COLUMN_WIDTH = 150;
    private static final int ROW_HEIGHT = 24;

    private final class_437 parent;
    /**
     * Holds all edits made on this screen. It only reaches the shared config when Done passes it
     * to ContainerPeekConfig.apply.
     */
    private final ContainerPeekConfig workingCopy;

    public ContainerPeekConfigScreen(class_437 parent) {
        // Works on a copy of the current config, so edits made here stay out of the live settings
        // until Done is pressed.
        this(parent, ContainerPeekConfig.get().copy());
    }

    private ContainerPeekConfigScreen(class_437 parent, ContainerPeekConfig workingCopy) {
        super(class_2561.method_43471("screen.containerpeek.config"));
        this.parent = parent;
        this.workingCopy = workingCopy;
    }

    @Override
    protected void method_25426() {
        // Centres two 150-wide columns with a 16-pixel gap between them. For example, a width of
        // 400 puts the left column at 42 and the right at 208.
        int leftColumnX = field_22789 / 2 - COLUMN_WIDTH - 8;
        int rightColumnX = field_22789 / 2 + 8;
        // Rows sit at 56, 80, 104, 128 and 152, leaving room above for the title (18) and subtitle
        // (34) drawn in method_25394.
        int startY = 56;

        method_37063(class_5676.method_32606(PreviewTheme::label)
                .method_32624(PreviewTheme.values())
                .method_32619(workingCopy.theme)
                .method_32617(leftColumnX, startY, COLUMN_WIDTH, 20, class_2561.method_43471("option.containerpeek.theme"),
                        (button, value) -> workingCopy.theme = value));

        // Each slider gets its range plus two lambdas: one writes its field of workingCopy and one
        // formats the shown value. The range here must match what the rest of the mod expects for
        // that field.
        method_37063(new FloatConfigSlider(leftColumnX, startY + ROW_HEIGHT, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.panel_scale"), 0.75F, 1.5F, workingCopy.panelScale,
                value -> workingCopy.panelScale = value, value -> percentText(value)));
        method_37063(new FloatConfigSlider(leftColumnX, startY + ROW_HEIGHT * 2, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.icon_scale"), 0.75F, 1.25F, workingCopy.iconScale,
                value -> workingCopy.iconScale = value, value -> percentText(value)));
        method_37063(new FloatConfigSlider(leftColumnX, startY + ROW_HEIGHT * 3, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.vertical_offset"), -0.35F, 0.9F, workingCopy.verticalOffset,
                value -> workingCopy.verticalOffset = value, value -> signedDecimalText(value, 2)));
        method_37063(new FloatConfigSlider(leftColumnX, startY + ROW_HEIGHT * 4, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.forward_offset"), 0.1F, 0.9F, workingCopy.forwardOffset,
                value -> workingCopy.forwardOffset = value, value -> decimalText(value, 2)));

        method_37063(new FloatConfigSlider(rightColumnX, startY, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.panel_opacity"), 0.2F, 0.85F, workingCopy.panelOpacity,
                value -> workingCopy.panelOpacity = value, value -> percentText(value)));
        method_37063(new FloatConfigSlider(rightColumnX, startY + ROW_HEIGHT, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.slot_opacity"), 0.05F, 0.55F, workingCopy.slotOpacity,
                value -> workingCopy.slotOpacity = value, value -> percentText(value)));
        method_37063(new IntConfigSlider(rightColumnX, startY + ROW_HEIGHT * 2, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.fade_in"), 0, 800, workingCopy.fadeInMillis,
                value -> workingCopy.fadeInMillis = value, value -> millisecondsText(value)));
        method_37063(new IntConfigSlider(rightColumnX, startY + ROW_HEIGHT * 3, COLUMN_WIDTH,
                class_2561.method_43471("option.containerpeek.fade_out"), 0, 800, workingCopy.fadeOutMillis,
                value -> workingCopy.fadeOutMillis = value, value -> millisecondsText(value)));
        method_37063(class_5676.method_32614()
                .method_32619(workingCopy.showTimestamp)
                .method_32617(rightColumnX, startY + ROW_HEIGHT * 4, COLUMN_WIDTH, 20,
                        class_2561.method_43471("option.containerpeek.show_timestamp"),
                        (button, value) -> workingCopy.showTimestamp = value));

        // Reset replaces the screen with a new one rather than changing widgets in place, so every
        // widget is rebuilt from the defaults. The new screen keeps the same parent.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.containerpeek.reset"), button -> {
            ContainerPeekConfig defaults = ContainerPeekConfig.defaults();
            // Clamps the defaults before they seed the sliders, since each slider computes its
            // start position from the stored value.
            defaults.clamp();
            field_22787.method_1507(new ContainerPeekConfigScreen(parent, defaults));
        }).method_46434(field_22789 / 2 - 154, field_22790 - 28, 100, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("tooltip.containerpeek.reset")))
                .method_46431());
        // Done is the only path that calls apply. Cancel and method_25419 both just switch back to
        // parent.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            ContainerPeekConfig.apply(workingCopy);
            method_25419();
        }).method_46434(field_22789 / 2 - 50, field_22790 - 28, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
                .method_46434(field_22789 / 2 + 54, field_22790 - 28, 100, 20).method_46431());
    }

    @Override
    public void method_25419() {
        // The null check skips the switch when field_22787 is unset.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render draws the background and then the widgets, so the titles drawn next appear
        // on top of both.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 18, -1);
        context.method_27534(field_22793,
                class_2561.method_43471("screen.containerpeek.config.subtitle").method_27692(class_124.field_1080),
                field_22789 / 2, 34, -1);
    }

    private static class_2561 percentText(float value) {
        // Shows a fraction as a whole percent, so 0.85 reads "85%" and 0.2 reads "20%".
        return class_2561.method_43470(Math.round(value * 100.0F) + "%");
    }

    private static class_2561 decimalText(float value, int places) {
        // Locale.ROOT keeps a '.' decimal separator whatever the default locale is. For example,
        // 0.5 with two places gives "0.50".
        return class_2561.method_43470(String.format(Locale.ROOT, "%." + places + "f", value));
    }

    private static class_2561 signedDecimalText(float value, int places) {
        // The '+' flag always prints a sign, so the vertical offset reads "-0.35" or "+0.50" and
        // shows which side of zero it is on.
        return class_2561.method_43470(String.format(Locale.ROOT, "%+." + places + "f", value));
    }

    private static class_2561 millisecondsText(int value) {
        // Zero shows a translated word instead of "0 ms". Any other value, such as 200, reads "200
        // ms".
        return value == 0 ? class_2561.method_43471("value.containerpeek.instant")
                : class_2561.method_43470(value + " ms");
    }

    @FunctionalInterface
    private interface FloatSetter {
        void set(float value);
    }

    @FunctionalInterface
    private interface IntSetter {
        void set(int value);
    }

    @FunctionalInterface
    private interface FloatFormatter {
        class_2561 format(float value);
    }

    @FunctionalInterface
    private interface IntFormatter {
        class_2561 format(int value);
    }

    /**
     * Keeps the plain label separately so each refresh rebuilds the message as label, ": " and the
     * current value text. Without this, text would pile up from earlier refreshes.
     */
    private abstract static class BaseConfigSlider extends class_357 {
        private final class_2561 label;

        protected BaseConfigSlider(int x, int y, int width, class_2561 label, double value) {
            super(x, y, width, 20, label, value);
            this.label = label;
        }

        @Override
        protected void method_25346() {
            method_25355(label.method_27661().method_10852(class_2561.method_43470(": ")).method_10852(valueText()));
        }

        protected abstract class_2561 valueText();
    }

    private static final class FloatConfigSlider extends BaseConfigSlider {
        private final float min;
        private final float max;
        private final FloatSetter setter;
        private final FloatFormatter formatter;

        private FloatConfigSlider(int x, int y, int width, class_2561 label, float min, float max, float current,
                                  FloatSetter setter, FloatFormatter formatter) {
            // Stores the starting value as a fraction of the range. For example, panel scale 1.0
            // in 0.75..1.5 gives (1.0 - 0.75) / 0.75 ≈ 0.333. min and max are assigned afterwards,
            // before the two calls below read them.
            super(x, y, width, label, (current - min) / (max - min));
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.formatter = formatter;
            // Runs the setter once at creation, so workingCopy at once holds the value read back
            // from the slider position. The next call then builds the first message.
            method_25344();
            method_25346();
        }

        @Override
        protected void method_25344() {
            // Reads field_22753 back through class_3532.method_16439 with the same min and max
            // used in the constructor. valueText below repeats this, so the text and the stored
            // value agree.
            setter.set(class_3532.method_16439((float) field_22753, min, max));
        }

        @Override
        protected class_2561 valueText() {
            return formatter.format(class_3532.method_16439((float) field_22753, min, max));
        }
    }

    private static final class IntConfigSlider extends BaseConfigSlider {
        private final int min;
        private final int max;
        private final IntSetter setter;
        private final IntFormatter formatter;

        private IntConfigSlider(int x, int y, int width, class_2561 label, int min, int max, int current,
                                IntSetter setter, IntFormatter formatter) {
            // The double cast avoids integer division. Fade-in 200 in 0..800 gives 0.25, whereas
            // int division would give 0 and start the slider at the minimum.
            super(x, y, width, label, (current - min) / (double) (max - min));
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.formatter = formatter;
            method_25344();
            method_25346();
        }

        @Override
        protected void method_25344() {
            // Math.round turns the float result into an int, so only whole milliseconds reach the
            // config. valueText rounds the same way, so the label matches the stored value.
            setter.set(Math.round(class_3532.method_16439((float) field_22753, min, max)));
        }

        @Override
        protected class_2561 valueText() {
            return formatter.format(Math.round(class_3532.method_16439((float) field_22753, min, max)));
        }
    }
}
