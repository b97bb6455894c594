/*
 * Draws a floating preview panel for the active preview held by ContainerCacheManager, lifted
 * above the container's block and shifted horizontally toward the camera, and records where item
 * stacks should appear on screen. render runs with the world render context: it empties
 * OVERLAY_ITEMS and returns whenever a precondition fails; otherwise it draws the panel and
 * header, then either a message for a missing snapshot or a slot grid whose filled slots are
 * projected into screen pixels. renderHud later reads the shared OVERLAY_ITEMS list and draws each
 * recorded stack at its stored position, scale and alpha, so it relies on render having filled the
 * list beforehand.
 */
package org.galravio.containerpeek.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;

import org.galravio.containerpeek.cache.CachedContainerSnapshot;
import org.galravio.containerpeek.cache.ContainerCacheManager;
import org.galravio.containerpeek.config.ContainerPeekConfig;
import org.galravio.containerpeek.config.PreviewTheme;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public final class ContainerPreviewRenderer {
    private static final class_2561 UNKNOWN_TEXT = class_2561.method_43471("text.containerpeek.unknown_contents");
    private static final class_2561 PANEL_TITLE = class_2561.method_43471("text.containerpeek.panel_title");
    /**
     * Each slot cell is 18 units on the panel grid, but its drawn square is 16 units (SLOT_SIZE -
     * 2), leaving a 2-unit gap between neighbours; SLOT_INSET moves the icon origin one unit into
     * the cell.
     */
    private static final int SLOT_SIZE = 18;
    private static final int SLOT_INSET = 1;
    private static final int PANEL_PADDING_X = 6;
    private static final int PANEL_PADDING_BOTTOM = 6;
    private static final int HEADER_HEIGHT = 15;
    private static final int GRID_TOP_PADDING = 5;
    private static final int MESSAGE_PADDING_Y = 7;
    /**
     * Converts panel units to world units; with panelScale 1 a 180-unit-wide panel spans 180 ×
     * 0.00575 = 1.035 blocks.
     */
    private static final float BASE_PIXEL_SCALE = 0.00575F;
    /**
     * Opaque white; withAlpha replaces only its top byte.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    /**
     * Panel-space depth layers for background, header and slots, and text. Depth testing is off
     * while drawing, so what ends up on top follows the draw order.
     */
    private static final float PANEL_Z = 0.0F;
    private static final float SLOT_Z = -0.001F;
    private static final float TEXT_Z = -4.0F;

    /**
     * Shared by render, which rebuilds it, and renderHud, which reads it. Every early exit in
     * render clears it, so icons from an earlier preview are not drawn.
     */
    private static final List<OverlayItem> OVERLAY_ITEMS = new ArrayList<>();

    private ContainerPreviewRenderer() {
    }

    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        ContainerCacheManager cacheManager = ContainerCacheManager.INSTANCE;
        ContainerCacheManager.PreviewState preview = cacheManager.getActivePreview();
        class_4587 matrices = context.matrixStack();
        if (client.field_1687 == null || preview == null || matrices == null) {
            OVERLAY_ITEMS.clear();
            return;
        }

        // An alpha at or below 0.01 counts as fully faded out, so nothing is drawn or recorded.
        float alpha = cacheManager.getPreviewAlpha();
        if (alpha <= 0.01F) {
            OVERLAY_ITEMS.clear();
            return;
        }
        // The preview key's dimensionId must equal the id read from client.field_1687; otherwise
        // the preview is dropped for this frame.
        if (!preview.key().dimensionId().equals(client.field_1687.method_27983().method_29177())) {
            OVERLAY_ITEMS.clear();
            return;
        }
        class_2338 pos = preview.key().pos();
        if (!client.field_1687.method_22340(pos)) {
            OVERLAY_ITEMS.clear();
            return;
        }

        ContainerPeekConfig config = ContainerPeekConfig.get();
        PreviewTheme theme = config.theme;
        CachedContainerSnapshot snapshot = preview.snapshot();
        // A missing snapshot counts as one row, so the message panel still gets the per-row lift.
        int panelRows = (snapshot == null) ? 1 : snapshot.rows();
        // The lift grows with the row count: three rows and a verticalOffset of 0 give 1.05 + 0.15
        // = 1.2 blocks.
        double yOffset = 1.05D + panelRows * 0.05D + config.verticalOffset;

        class_243 cameraPos = context.camera().method_19326();
        class_243 blockCenter = new class_243(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D);
        // Vector from the block centre toward the camera, with its vertical component zeroed.
        class_243 horizontalOffset = new class_243(cameraPos.field_1352 - blockCenter.field_1352, 0.0D, cameraPos.field_1350 - blockCenter.field_1350);
        // If that vector is near zero (the camera is almost straight above or below the centre),
        // it cannot be given a direction, so no horizontal shift is applied. Otherwise the panel
        // moves forwardOffset blocks toward the camera.
        if (horizontalOffset.method_1027() > 1.0E-6D) {
            horizontalOffset = horizontalOffset.method_1029().method_1021(config.forwardOffset);
        } else {
            horizontalOffset = class_243.field_1353;
        }
        class_243 panelPos = blockCenter.method_1019(horizontalOffset).method_1031(0.0D, yOffset, 0.0D);
        float pixelScale = BASE_PIXEL_SCALE * config.panelScale;

        matrices.method_22903();
        // Translates by the panel position minus the camera position, so everything after this
        // works in camera-relative coordinates.
        matrices.method_22904(panelPos.field_1352 - cameraPos.field_1352, panelPos.field_1351 - cameraPos.field_1351, panelPos.field_1350 - cameraPos.field_1350);
        matrices.method_22907(context.camera().method_23767());
        // The negative X and Y factors make panel Y grow downward, like GUI coordinates. Because
        // PreviewLayout puts the panel's bottom edge at 0, the panel rises above the anchor point.
        matrices.method_22905(-pixelScale, -pixelScale, pixelScale);

        // Blending allows the faded colours. Turning depth testing and depth writes off lets the
        // panel show through terrain and keeps it from hiding geometry drawn later.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        if (snapshot == null) {
            OVERLAY_ITEMS.clear();
            renderUnknown(client, matrices, theme, alpha, config);
        } else {
            PreviewLayout layout = PreviewLayout.forSnapshot(snapshot);
            drawPanel(layout, matrices, theme, alpha, config);
            drawHeader(client, matrices, layout, PANEL_TITLE, ageText(snapshot), theme, alpha, config);
            captureOverlayItems(client, context, matrices, snapshot, layout, alpha, config);
        }

        // Reverses the state changes made before drawing; keep these in step with those changes so
        // later rendering sees an untinted colour with depth and culling back on.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        matrices.method_22909();
    }

    /**
     * Replays the stacks recorded by the last render call. Each one is translated to its projected
     * top-left corner, scaled, tinted by its own alpha and drawn; the tint is reset to opaque
     * white after each entry so later HUD drawing is not faded.
     */
    public static void renderHud(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || OVERLAY_ITEMS.isEmpty()) {
            return;
        }

        for (OverlayItem overlayItem : OVERLAY_ITEMS) {
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(overlayItem.screenX(), overlayItem.screenY(), 0.0F);
            drawContext.method_51448().method_22905(overlayItem.scale(), overlayItem.scale(), 1.0F);
            drawContext.method_51422(1.0F, 1.0F, 1.0F, overlayItem.alpha());
            drawContext.method_51427(overlayItem.stack(), 0, 0);
            drawContext.method_51431(client.field_1772, overlayItem.stack(), 0, 0);
            drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
            drawContext.method_51448().method_22909();
        }
    }

    /**
     * Panel for a preview with no snapshot. Its width is at least 180 and grows to fit the message
     * plus both paddings; a 200-unit message gives 200 + 12 = 212.
     */
    private static void renderUnknown(class_310 client, class_4587 matrices, PreviewTheme theme, float alpha, ContainerPeekConfig config) {
        int textWidth = client.field_1772.method_27525(UNKNOWN_TEXT);
        PreviewLayout layout = PreviewLayout.forMessage(Math.max(180, textWidth + PANEL_PADDING_X * 2), 18);
        drawPanel(layout, matrices, theme, alpha, config);
        drawHeader(client, matrices, layout, PANEL_TITLE, class_2561.method_43473(), theme, alpha, config);
        // The message sits one unit below gridTop, which forMessage places MESSAGE_PADDING_Y under
        // the header.
        drawText(client, matrices, UNKNOWN_TEXT, layout.left() + PANEL_PADDING_X, layout.gridTop() + SLOT_INSET, withAlpha(TEXT_COLOR, alpha));
    }

    /**
     * Rebuilds OVERLAY_ITEMS from the snapshot. It reads the current matrices, so it must be
     * called while they hold the panel transform set up in render.
     */
    private static void captureOverlayItems(class_310 client, WorldRenderContext context, class_4587 matrices, CachedContainerSnapshot snapshot, PreviewLayout layout, float alpha, ContainerPeekConfig config) {
        OVERLAY_ITEMS.clear();

        // Copies are taken because JOML's mul changes the matrix it is called on; this way neither
        // the live matrix nor the context's projection is altered.
        Matrix4f modelMatrix = new Matrix4f(matrices.method_23760().method_23761());
        Matrix4f modelViewProjection = new Matrix4f(context.projectionMatrix()).mul(modelMatrix);
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        float easedAlpha = easeOutCubic(alpha);

        for (int row = 0; row < snapshot.rows(); row++) {
            for (int column = 0; column < snapshot.columns(); column++) {
                // Slots are stored row by row. The stack list may be shorter than rows × columns,
                // and indexes past its end are skipped.
                int index = row * snapshot.columns() + column;
                if (index >= snapshot.stacks().size()) {
                    continue;
                }

                class_1799 stack = snapshot.stacks().get(index);
                if (stack.method_7960()) {
                    continue;
                }

                int x = layout.slotX(column);
                int y = layout.slotY(row);
                // The corners of the 16-unit icon area are projected; if either one lies behind
                // the camera, the slot is not recorded.
                ProjectedPoint topLeft = projectToScreen(modelViewProjection, x, y, 0.0F, screenWidth, screenHeight);
                ProjectedPoint bottomRight = projectToScreen(modelViewProjection, x + SLOT_SIZE - 2.0F, y + SLOT_SIZE - 2.0F, 0.0F, screenWidth, screenHeight);
                if (topLeft == null || bottomRight == null) {
                    continue;
                }

                // Icons are 16 HUD pixels wide, so the projected span divided by 16 is the scale;
                // a 24-pixel span gives 1.5. Averaging both axes and flooring at 0.01 keeps a
                // usable scale at steep angles. The last factor is taken from easedAlpha between
                // 0.92 and 1.0.
                float scaleX = Math.abs(bottomRight.screenX() - topLeft.screenX()) / 16.0F;
                float scaleY = Math.abs(bottomRight.screenY() - topLeft.screenY()) / 16.0F;
                float scale = Math.max(0.01F, (scaleX + scaleY) * 0.5F) * config.iconScale * class_3532.method_16439(easedAlpha, 0.92F, 1.0F);
                // The stored alpha is the raw fade value, not the eased one.
                OVERLAY_ITEMS.add(new OverlayItem(stack.method_7972(), topLeft.screenX(), topLeft.screenY(), scale, alpha));
            }
        }
    }

    /**
     * The title is drawn 4 units below the panel top. The trailing text is right-aligned, so its x
     * is right − 6 − width: on an 87-unit right edge with 30-unit text, it starts at 51. It is
     * skipped when its string is empty.
     */
    private static void drawHeader(class_310 client, class_4587 matrices, PreviewLayout layout, class_2561 title, class_2561 trailingText, PreviewTheme theme, float alpha, ContainerPeekConfig config) {
        int titleColor = withAlpha(TEXT_COLOR, alpha);
        int accentColor = theme.accentColor(alpha);
        int titleY = layout.top() + 4;
        drawText(client, matrices, title, layout.left() + PANEL_PADDING_X, titleY, titleColor);
        if (!trailingText.getString().isEmpty()) {
            int trailingX = layout.right() - PANEL_PADDING_X - client.field_1772.method_27525(trailingText);
            drawText(client, matrices, trailingText, trailingX, titleY, accentColor);
        }
    }

    /**
     * Puts every background quad into one buffer and submits it once, so the order here is the
     * draw order: shadow, body, header band, accent lines, outer border, then slot squares. Each
     * theme colour gets an alpha scaled by the fade; the header is 0.18 more opaque than the
     * panel, capped at 1.
     */
    private static void drawPanel(PreviewLayout layout, class_4587 matrices, PreviewTheme theme, float alpha, ContainerPeekConfig config) {
        Matrix4f positionMatrix = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_1349();
        // The shadow starts at 34% of the fade and reaches zero alpha at its bottom edge.
        int shadowTop = theme.shadowColor(alpha * 0.34F);
        int shadowBottom = theme.shadowColor(0.0F);
        int panelTop = theme.panelTopColor(alpha * config.panelOpacity);
        int panelBottom = theme.panelBottomColor(alpha * config.panelOpacity);
        int headerColor = theme.headerColor(alpha * Math.min(1.0F, config.panelOpacity + 0.18F));
        int slotColor = theme.slotColor(alpha * config.slotOpacity);
        int accentColor = theme.accentColor(alpha);

        RenderSystem.setShader(class_757::method_34540);
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);

        // The shadow is offset 2 units right and down, and extends 3 units below the panel.
        addVerticalGradientQuad(buffer, positionMatrix, layout.left() + 2, layout.top() + 2, layout.right() + 2, layout.bottom() + 3, PANEL_Z, shadowTop, shadowBottom);
        addVerticalGradientQuad(buffer, positionMatrix, layout.left(), layout.top(), layout.right(), layout.bottom(), PANEL_Z, panelTop, panelBottom);
        addColoredQuad(buffer, positionMatrix, layout.left(), layout.top(), layout.right(), layout.top() + HEADER_HEIGHT, SLOT_Z, headerColor);
        // One-unit accent lines along the top edge and the bottom edge of the header band.
        addColoredQuad(buffer, positionMatrix, layout.left(), layout.top(), layout.right(), layout.top() + 1, SLOT_Z, accentColor);
        addColoredQuad(buffer, positionMatrix, layout.left(), layout.top() + HEADER_HEIGHT - 1, layout.right(), layout.top() + HEADER_HEIGHT, SLOT_Z, accentColor);
        // A one-unit accent border just outside all four sides of the panel rectangle.
        addColoredQuad(buffer, positionMatrix, layout.left() - 1, layout.top() - 1, layout.right() + 1, layout.top(), SLOT_Z, accentColor);
        addColoredQuad(buffer, positionMatrix, layout.left() - 1, layout.bottom(), layout.right() + 1, layout.bottom() + 1, SLOT_Z, accentColor);
        addColoredQuad(buffer, positionMatrix, layout.left() - 1, layout.top(), layout.left(), layout.bottom(), SLOT_Z, accentColor);
        addColoredQuad(buffer, positionMatrix, layout.right(), layout.top(), layout.right() + 1, layout.bottom(), SLOT_Z, accentColor);

        for (int row = 0; row < layout.rows(); row++) {
            for (int column = 0; column < layout.columns(); column++) {
                // Cells start at the grid origin, 18 units apart; column 2 starts at gridLeft +
                // 36. Message layouts have zero rows and columns, so they draw no slots.
                int slotLeft = layout.gridLeft() + column * SLOT_SIZE;
                int slotTop = layout.gridTop() + row * SLOT_SIZE;
                addColoredQuad(buffer, positionMatrix, slotLeft, slotTop, slotLeft + SLOT_SIZE - 2, slotTop + SLOT_SIZE - 2, SLOT_Z, slotColor);
            }
        }

        class_286.method_43433(buffer.method_1326());
    }

    /**
     * Each call gets its own consumer and flushes it at the end, so the text draws immediately on
     * top of the quads already submitted. TEXT_Z is applied to a copied matrix so the caller's
     * matrix is left unchanged.
     */
    private static void drawText(class_310 client, class_4587 matrices, class_2561 text, int x, int y, int color) {
        class_4597.class_4598 textConsumers = class_4597.method_22991(class_289.method_1348().method_1349());
        Matrix4f positionMatrix = new Matrix4f(matrices.method_23760().method_23761()).translate(0.0F, 0.0F, TEXT_Z);
        client.field_1772.method_30882(text, x, y, color, true, positionMatrix, textConsumers, class_327.class_6415.field_33994, 0, 15728880);
        textConsumers.method_22993();
    }

    /**
     * Unpacks the ARGB colour; 0x80FF0000 gives alpha 128, red 255, green 0, blue 0. The vertices
     * go top-left, bottom-left, bottom-right, top-right.
     */
    private static void addColoredQuad(class_287 buffer, Matrix4f positionMatrix, float left, float top, float right, float bottom, float z, int color) {
        int alpha = color >>> 24 & 255;
        int red = color >>> 16 & 255;
        int green = color >>> 8 & 255;
        int blue = color & 255;

        buffer.method_22918(positionMatrix, left, top, z).method_1336(red, green, blue, alpha).method_1344();
        buffer.method_22918(positionMatrix, left, bottom, z).method_1336(red, green, blue, alpha).method_1344();
        buffer.method_22918(positionMatrix, right, bottom, z).method_1336(red, green, blue, alpha).method_1344();
        buffer.method_22918(positionMatrix, right, top, z).method_1336(red, green, blue, alpha).method_1344();
    }

    /**
     * The top two vertices take topColor and the bottom two take bottomColor, so the colour blends
     * vertically across the quad.
     */
    private static void addVerticalGradientQuad(class_287 buffer, Matrix4f positionMatrix, float left, float top, float right, float bottom, float z, int topColor, int bottomColor) {
        int topAlpha = topColor >>> 24 & 255;
        int topRed = topColor >>> 16 & 255;
        int topGreen = topColor >>> 8 & 255;
        int topBlue = topColor & 255;
        int bottomAlpha = bottomColor >>> 24 & 255;
        int bottomRed = bottomColor >>> 16 & 255;
        int bottomGreen = bottomColor >>> 8 & 255;
        int bottomBlue = bottomColor & 255;

        buffer.method_22918(positionMatrix, left, top, z).method_1336(topRed, topGreen, topBlue, topAlpha).method_1344();
        buffer.method_22918(positionMatrix, left, bottom, z).method_1336(bottomRed, bottomGreen, bottomBlue, bottomAlpha).method_1344();
        buffer.method_22918(positionMatrix, right, bottom, z).method_1336(bottomRed, bottomGreen, bottomBlue, bottomAlpha).method_1344();
        buffer.method_22918(positionMatrix, right, top, z).method_1336(topRed, topGreen, topBlue, topAlpha).method_1344();
    }

    // Returns null when the point lies behind the camera.
    private static ProjectedPoint projectToScreen(Matrix4f modelViewProjection, float x, float y, float z, int screenWidth, int screenHeight) {
        Vector4f position = new Vector4f(x, y, z, 1.0F);
        modelViewProjection.transform(position);
        // The check also catches w = 0, so the division below never divides by zero.
        if (position.w <= 0.0F) {
            return null;
        }

        float inverseW = 1.0F / position.w;
        float ndcX = position.x * inverseW;
        float ndcY = position.y * inverseW;
        // Maps normalized coordinates from −1..1 to 0..size, flipping Y because screen Y grows
        // downward. ndcX 0.5 at width 800 gives 600; ndcY 0.5 at height 600 gives 150.
        float screenX = (ndcX * 0.5F + 0.5F) * screenWidth;
        float screenY = (1.0F - (ndcY * 0.5F + 0.5F)) * screenHeight;
        return new ProjectedPoint(screenX, screenY);
    }

    private static class_2561 ageText(CachedContainerSnapshot snapshot) {
        if (!ContainerPeekConfig.get().showTimestamp) {
            return class_2561.method_43473();
        }
        // Elapsed time is clamped at zero, so a capture time later than the clock reads as just
        // now.
        long elapsedMillis = Math.max(0L, class_156.method_658() - snapshot.capturedAtMillis());
        if (elapsedMillis < 1000L) {
            return class_2561.method_43471("text.containerpeek.age.just_now");
        }
        if (elapsedMillis < 60_000L) {
            // Whole seconds, truncated: 45,900 ms shows as 45.
            return class_2561.method_43469("text.containerpeek.age.seconds", elapsedMillis / 1000L);
        }
        // Whole minutes, truncated: 150,000 ms shows as 2.
        long minutes = elapsedMillis / 60_000L;
        return class_2561.method_43469("text.containerpeek.age.minutes", minutes);
    }

    private static int withAlpha(int rgb, float alpha) {
        // Alpha is clamped to 0..1, scaled to 255 and truncated, so 0.5 gives 127. That value
        // replaces the top byte, and the low 24 colour bits are kept.
        int clampedAlpha = class_3532.method_15340((int) (class_3532.method_15363(alpha, 0.0F, 1.0F) * 255.0F), 0, 255);
        return clampedAlpha << 24 | rgb & 0x00FFFFFF;
    }

    private static float easeOutCubic(float value) {
        // Computes 1 − (1 − v)³ after clamping v to 0..1; 0.5 maps to 0.875.
        float inverted = 1.0F - class_3532.method_15363(value, 0.0F, 1.0F);
        return 1.0F - inverted * inverted * inverted;
    }

    private record ProjectedPoint(float screenX, float screenY) {
    }

    /**
     * The screen position is the projected top-left of the icon area, in the same pixel space that
     * projectToScreen computes from the screen width and height.
     */
    private record OverlayItem(class_1799 stack, float screenX, float screenY, float scale, float alpha) {
    }

    /**
     * Panel rectangle in panel units, centred on x 0 with its bottom edge at y 0. For 9 columns
     * and 3 rows: width 9×18+12 = 174, height 15+5+54+6 = 80, left −87, top −80, gridLeft −81,
     * gridTop −60.
     */
    private record PreviewLayout(int left, int top, int width, int height, int gridLeft, int gridTop, int columns, int rows) {
        private static PreviewLayout forSnapshot(CachedContainerSnapshot snapshot) {
            int width = snapshot.columns() * SLOT_SIZE + PANEL_PADDING_X * 2;
            int height = HEADER_HEIGHT + GRID_TOP_PADDING + snapshot.rows() * SLOT_SIZE + PANEL_PADDING_BOTTOM;
            int left = -width / 2;
            int top = -height;
            int gridLeft = left + PANEL_PADDING_X;
            int gridTop = top + HEADER_HEIGHT + GRID_TOP_PADDING;
            return new PreviewLayout(left, top, width, height, gridLeft, gridTop, snapshot.columns(), snapshot.rows());
        }

        /**
         * Rows and columns are zero, so no slots are drawn. gridTop uses MESSAGE_PADDING_Y (7)
         * instead of GRID_TOP_PADDING; with messageHeight 18 the height is 15 + 5 + 18 + 6 = 44.
         */
        private static PreviewLayout forMessage(int width, int messageHeight) {
            int height = HEADER_HEIGHT + GRID_TOP_PADDING + messageHeight + PANEL_PADDING_BOTTOM;
            int left = -width / 2;
            int top = -height;
            int gridLeft = left + PANEL_PADDING_X;
            int gridTop = top + HEADER_HEIGHT + MESSAGE_PADDING_Y;
            return new PreviewLayout(left, top, width, height, gridLeft, gridTop, 0, 0);
        }

        private int right() {
            return this.left + this.width;
        }

        private int bottom() {
            return this.top + this.height;
        }

        /**
         * Icon origin, one unit inside its cell: column 0 with gridLeft −81 gives −80.
         */
        private int slotX(int column) {
            return this.gridLeft + column * SLOT_SIZE + SLOT_INSET;
        }

        private int slotY(int row) {
            return this.gridTop + row * SLOT_SIZE + SLOT_INSET;
        }
    }
}
