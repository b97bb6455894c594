/*
 * Singleton that caches container contents per dimension and position and drives a fading preview
 * of them. updateLookTarget timestamps the supported block under the crosshair. A screen opened
 * within 2.5 seconds starts a session through tryBeginSession, and captureActiveSession writes its
 * contents into the cache while it is open. togglePreviewAtCrosshair shows or hides the preview,
 * and tick animates its alpha, expires the look target, prunes entries whose block is no longer
 * supported and hides previews that no longer apply. Results are read through getActivePreview and
 * getPreviewAlpha.
 */
package org.galravio.containerpeek.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_465;
import net.minecraft.class_638;

import org.galravio.containerpeek.config.ContainerPeekConfig;

public final class ContainerCacheManager {
	public static final ContainerCacheManager INSTANCE = new ContainerCacheManager();
	/**
	 * A look older than this cannot start a session; for example, a look at 1000 ms and a screen
	 * opening at 3600 ms gives 2600, which is rejected.
	 */
	private static final long LOOK_TARGET_TIMEOUT_MS = 2500L;
	/**
	 * Gap, in units of the world's method_8510 value, between prune passes.
	 */
	private static final long PRUNE_INTERVAL_TICKS = 20L;

	/**
	 * Entries stay when their chunk unloads or the player changes dimension; only pruning,
	 * invalidation and clear remove them.
	 */
	private final Map<ContainerCacheKey, CachedContainerSnapshot> cache = new HashMap<>();
	private RecentContainerTarget recentLookTarget;
	private ActiveSession activeSession;
	private PreviewState activePreview;
	/**
	 * previewAlpha is the current value; the four fields after it describe the running transition
	 * that updatePreviewAnimation follows.
	 */
	private float previewAlpha;
	private float previewStartAlpha;
	private float previewTargetAlpha;
	private long previewTransitionStartedAt;
	private long previewTransitionDurationMs;
	/**
	 * Starts at zero, so the first tick with a world runs a prune pass.
	 */
	private long nextPruneTick;

	private ContainerCacheManager() {
	}

	/**
	 * Other hits and unsupported blocks leave the previous target to age out, so a screen opened
	 * just after looking away still maps to the last container.
	 */
	public void updateLookTarget(class_310 client) {
		if (client.field_1687 == null || client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1332) {
			return;
		}

		class_3965 hitResult = (class_3965) client.field_1765;
		class_2338 pos = hitResult.method_17777();
		if (!SupportedContainerBlocks.isSupported(client.field_1687.method_8320(pos))) {
			return;
		}

		recentLookTarget = new RecentContainerTarget(ContainerCacheKey.fromWorld(client.field_1687, pos), class_156.method_658());
	}

	/**
	 * Staleness, a dimension mismatch or a handler with no view definition discards the look
	 * target. On success the target is kept and a first capture is stored at once.
	 */
	public boolean tryBeginSession(class_310 client, class_465<?> handledScreen) {
		if (client.field_1687 == null || recentLookTarget == null) {
			return false;
		}

		if (class_156.method_658() - recentLookTarget.lookedAtMillis > LOOK_TARGET_TIMEOUT_MS) {
			recentLookTarget = null;
			return false;
		}

		if (!recentLookTarget.key.dimensionId().equals(client.field_1687.method_27983().method_29177())) {
			recentLookTarget = null;
			return false;
		}

		ContainerViewDefinition view = ContainerViewDefinition.from(handledScreen.method_17577());
		if (view == null) {
			recentLookTarget = null;
			return false;
		}

		activeSession = new ActiveSession(recentLookTarget.key, handledScreen.method_17577(), view);
		captureActiveSession();
		return true;
	}

	/**
	 * The cache is written only when contents differ, and a preview of the same key is rebuilt so
	 * it shows the new snapshot while the screen is open.
	 */
	public void captureActiveSession() {
		if (activeSession == null) {
			return;
		}

		CachedContainerSnapshot snapshot = captureSnapshot(activeSession.handler, activeSession.view);
		CachedContainerSnapshot existingSnapshot = cache.get(activeSession.key);
		if (!sameSnapshot(existingSnapshot, snapshot)) {
			cache.put(activeSession.key, snapshot);
			if (activePreview != null && activePreview.key.equals(activeSession.key)) {
				activePreview = new PreviewState(activeSession.key, snapshot);
			}
		}
	}

	/**
	 * A handler other than the session's own leaves the session untouched.
	 */
	public void endSession(class_1703 handler) {
		if (activeSession != null && activeSession.handler == handler) {
			activeSession = null;
		}
	}

	/**
	 * A cached position can be previewed after its block stops being supported. A supported block
	 * with no cache entry gets a preview with a null snapshot, which tick fills in later.
	 */
	public void togglePreviewAtCrosshair(class_310 client) {
		if (client.field_1687 == null || client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1332) {
			return;
		}

		class_3965 hitResult = (class_3965) client.field_1765;
		class_2338 pos = hitResult.method_17777();
		ContainerCacheKey key = ContainerCacheKey.fromWorld(client.field_1687, pos);
		CachedContainerSnapshot snapshot = cache.get(key);
		boolean supportedBlock = SupportedContainerBlocks.isSupported(client.field_1687.method_8320(pos));
		if (snapshot == null && !supportedBlock) {
			return;
		}

		// Hides only when the preview for this key is showing or fading in; during a fade-out, or
		// on another block, a fade-in starts from the current alpha.
		if (activePreview != null && activePreview.key.equals(key) && previewTargetAlpha > 0.0F) {
			hidePreview(false);
			return;
		}

		// The transition is begun before activePreview is assigned, because its
		// updatePreviewAnimation call may null activePreview when a fade-out completes, which
		// would wipe the new preview.
		beginPreviewTransition(1.0F, ContainerPeekConfig.get().fadeInMillis);
		activePreview = new PreviewState(key, snapshot);
	}

	public void tick(class_310 client) {
		updatePreviewAnimation();

		if (recentLookTarget != null && class_156.method_658() - recentLookTarget.lookedAtMillis > LOOK_TARGET_TIMEOUT_MS) {
			recentLookTarget = null;
		}

		// Without a world the preview and session are dropped, but the cache is kept until clear.
		if (client.field_1687 == null) {
			clearPreviewState();
			activeSession = null;
			return;
		}

		if (client.field_1687.method_8510() >= nextPruneTick) {
			pruneInvalidEntries(client.field_1687);
			nextPruneTick = client.field_1687.method_8510() + PRUNE_INTERVAL_TICKS;
		}

		if (activePreview == null) {
			return;
		}

		if (!activePreview.key.dimensionId().equals(client.field_1687.method_27983().method_29177())) {
			hidePreview(false);
			return;
		}

		// As in pruning, a position the world cannot report on is left as it is.
		if (!client.field_1687.method_22340(activePreview.key.pos())) {
			return;
		}

		class_2680 state = client.field_1687.method_8320(activePreview.key.pos());
		// A cached position keeps its preview even after its block changes, until a prune pass
		// removes the entry.
		if (!SupportedContainerBlocks.isSupported(state) && !cache.containsKey(activePreview.key)) {
			hidePreview(false);
			return;
		}

		if (activePreview.snapshot == null) {
			CachedContainerSnapshot cachedSnapshot = cache.get(activePreview.key);
			if (cachedSnapshot != null) {
				activePreview = new PreviewState(activePreview.key, cachedSnapshot);
			}
		}
	}

	/**
	 * Removes the entry whether or not the block changed. A matching preview vanishes without a
	 * fade, and the constructor applies method_10062 to pos.
	 */
	public void invalidateIfContainerWasReplaced(class_1937 world, class_2338 pos) {
		ContainerCacheKey key = new ContainerCacheKey(world.method_27983().method_29177(), pos);
		cache.remove(key);

		if (activeSession != null && activeSession.key.equals(key)) {
			activeSession = null;
		}

		if (activePreview != null && activePreview.key.equals(key)) {
			clearPreviewState();
		}
	}

	public PreviewState getActivePreview() {
		return activePreview;
	}

	public float getPreviewAlpha() {
		return previewAlpha;
	}

	public void clear() {
		cache.clear();
		recentLookTarget = null;
		activeSession = null;
		clearPreviewState();
		nextPruneTick = 0;
	}

	/**
	 * A removal here clears a matching preview at once, with no fade.
	 */
	private void pruneInvalidEntries(class_638 world) {
		Iterator<Map.Entry<ContainerCacheKey, CachedContainerSnapshot>> iterator = cache.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<ContainerCacheKey, CachedContainerSnapshot> entry = iterator.next();
			ContainerCacheKey key = entry.getKey();
			// Entries in other dimensions or unloaded chunks cannot be checked and are kept.
			if (!key.dimensionId().equals(world.method_27983().method_29177()) || !world.method_22340(key.pos())) {
				continue;
			}

			if (!SupportedContainerBlocks.isSupported(world.method_8320(key.pos()))) {
				iterator.remove();
				if (activePreview != null && activePreview.key.equals(key)) {
					clearPreviewState();
				}
			}
		}
	}

	/**
	 * Slot indices from 0 up to slotCount - 1 are read as the container's contents. If the handler
	 * has fewer slots, the rest is padded with field_8037, so a 27-slot view of a 20-slot handler
	 * gives 20 read stacks and 7 empty ones.
	 */
	private CachedContainerSnapshot captureSnapshot(class_1703 handler, ContainerViewDefinition view) {
		List<class_1799> stacks = new ArrayList<>(view.slotCount());
		for (int slotIndex = 0; slotIndex < view.slotCount() && slotIndex < handler.field_7761.size(); slotIndex++) {
			class_1799 stack = handler.method_7611(slotIndex).method_7677();
			stacks.add(stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
		}

		while (stacks.size() < view.slotCount()) {
			stacks.add(class_1799.field_8037);
		}

		return new CachedContainerSnapshot(stacks, view.columns(), view.rows(), class_156.method_658());
	}

	/**
	 * A null left side counts as different, so the first capture is always stored.
	 * capturedAtMillis is ignored, so unchanged contents keep the older snapshot and its time.
	 */
	private boolean sameSnapshot(CachedContainerSnapshot left, CachedContainerSnapshot right) {
		if (left == null) {
			return false;
		}

		if (left.columns() != right.columns() || left.rows() != right.rows() || left.stacks().size() != right.stacks().size()) {
			return false;
		}

		for (int index = 0; index < left.stacks().size(); index++) {
			if (!class_1799.method_7973(left.stacks().get(index), right.stacks().get(index))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The animation is advanced first, so the new transition starts from the alpha shown now.
	 * Reversing a fade-in at 0.6 therefore fades out from 0.6 without a jump. A negative duration
	 * counts as zero, which applies the target at once.
	 */
	private void beginPreviewTransition(float targetAlpha, long durationMs) {
		updatePreviewAnimation();
		previewStartAlpha = previewAlpha;
		previewTargetAlpha = targetAlpha;
		previewTransitionStartedAt = class_156.method_658();
		previewTransitionDurationMs = Math.max(durationMs, 0L);
		if (previewTransitionDurationMs == 0L) {
			previewAlpha = previewTargetAlpha;
			if (previewAlpha <= 0.0F) {
				activePreview = null;
			}
		}
	}

	/**
	 * With no preview, every animation field is reset instead of starting a fade.
	 */
	private void hidePreview(boolean immediate) {
		if (activePreview == null) {
			clearPreviewState();
			return;
		}

		beginPreviewTransition(0.0F, immediate ? 0L : ContainerPeekConfig.get().fadeOutMillis);
	}

	private void updatePreviewAnimation() {
		// There is nothing to animate when no preview exists and the alpha has already reached
		// zero.
		if (activePreview == null && previewAlpha <= 0.0F) {
			return;
		}

		if (previewTransitionDurationMs == 0L) {
			previewAlpha = previewTargetAlpha;
		} else {
			long elapsed = class_156.method_658() - previewTransitionStartedAt;
			// Progress is elapsed time over duration, capped at 1 so a late tick lands exactly on
			// the target.
			float progress = Math.min(1.0F, elapsed / (float) previewTransitionDurationMs);
			float eased = easeOutCubic(progress);
			previewAlpha = class_3532.method_15363(class_3532.method_16439(eased, previewStartAlpha, previewTargetAlpha), 0.0F, 1.0F);
		}

		// Once a fade-out is complete, the preview is dropped.
		if (previewTargetAlpha <= 0.0F && previewAlpha <= 0.0F) {
			activePreview = null;
		}
	}

	private void clearPreviewState() {
		activePreview = null;
		previewAlpha = 0.0F;
		previewStartAlpha = 0.0F;
		previewTargetAlpha = 0.0F;
		previewTransitionStartedAt = 0L;
		previewTransitionDurationMs = 0L;
	}

	/**
	 * The value goes through method_15363 with bounds 0 and 1 first; for 0.5, inverted is 0.5 and
	 * the result is 1 - 0.125 = 0.875, so change is fast early and slows near the end.
	 */
	private float easeOutCubic(float value) {
		float inverted = 1.0F - class_3532.method_15363(value, 0.0F, 1.0F);
		return 1.0F - inverted * inverted * inverted;
	}

	/**
	 * The snapshot is null until the position has been captured; a new instance replaces this one
	 * whenever a snapshot arrives.
	 */
	public static final class PreviewState {
		private final ContainerCacheKey key;
		private final CachedContainerSnapshot snapshot;

		public PreviewState(ContainerCacheKey key, CachedContainerSnapshot snapshot) {
			this.key = key;
			this.snapshot = snapshot;
		}

		public ContainerCacheKey key() {
			return key;
		}

		public CachedContainerSnapshot snapshot() {
			return snapshot;
		}
	}

	private record RecentContainerTarget(ContainerCacheKey key, long lookedAtMillis) {
	}

	/**
	 * Ties an open screen's handler to the key and layout its captures are stored under.
	 */
	private record ActiveSession(ContainerCacheKey key, class_1703 handler, ContainerViewDefinition view) {
	}
}
