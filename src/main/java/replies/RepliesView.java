/*
 * Sets up a replies label and arrow inside a bound detail-body view and turns taps into expand or
 * collapse callbacks. The constructor does all the work. It tints the background if asked, then
 * uses RepliesData and the flags to hide the section, show the collapse state, or show a count
 * label with an expand arrow. It then installs a debounced click handler, except when the section
 * is hidden. Taps go to onRepliesClicked, which calls showMoreReplies at most once and hideReplies
 * after that.
 */
package replies;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.realtime.ViewExtensionsKt;
import app.res.ColorResources;
import app.res.DrawableRes;
import app.res.StringRes;
import app.ui.binding.DetailBodyBinding;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

import landaZo.core.view.ViewExtKt;

public final class RepliesView {
    private final View view;
    private final RepliesData repliesData;
    private final boolean repliesHidden;
    private final int textColor;
    private final Function0 showMoreReplies;
    private final Function0 hideReplies;
    private final boolean autoExpand;
    private final boolean tintBackground;
    private final int backgroundAlpha;
    /**
     * Set after the first expanding tap and never cleared, so every later tap calls hideReplies.
     */
    private boolean clicked;
    private DetailBodyBinding binding;

    public RepliesView(View view, RepliesData repliesData, boolean repliesHidden, int textColor, Function0 showMoreReplies, Function0 hideReplies, boolean autoExpand, boolean tintBackground, int backgroundAlpha) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repliesData, "repliesData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(showMoreReplies, "showMoreReplies");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hideReplies, "hideReplies");
        this.view = view;
        this.repliesData = repliesData;
        this.repliesHidden = repliesHidden;
        this.textColor = textColor;
        this.showMoreReplies = showMoreReplies;
        this.hideReplies = hideReplies;
        this.autoExpand = autoExpand;
        this.tintBackground = tintBackground;
        this.backgroundAlpha = backgroundAlpha;
        this.binding = DetailBodyBinding.bind(this.view);
        // The tint uses the repliesTint color together with backgroundAlpha.
        if (this.tintBackground) {
            Context context = this.view.getContext();
            int tintColor = context.getColor(ColorResources.repliesTint);
            ViewExtensionsKt.applyBackgroundTint(this.view, tintColor, this.backgroundAlpha);
        }

        // Baseline before the branches: root visible, badge gone (8), caption visible (0) in
        // textColor; each branch below adjusts from this state.
        ViewExtKt.setRootVisible(this.getBinding(), true);
        View child = (View) this.getBinding().badge;
        child.setVisibility(8);
        child = (View) this.getBinding().caption;
        child.setVisibility(0);
        this.getBinding().caption.setTextColor(this.textColor);
        // A hidden section gets neither a click listener nor an arrow tint.
        if (repliesHidden) {
            ViewExtKt.setRootVisible(this.getBinding(), false);
        } else {
            if (this.autoExpand) {
                // Replies that exist, are loaded and are not hidden are already expanded, so the
                // collapse state shows, unless depth is 4 or more, where the section is hidden
                // instead. Example: depth 3 shows the collapse state and depth 4 hides the root.
                if (repliesData.getRepliesCount() > 0 && repliesData.getLoadedRepliesCount() > 0 && !repliesData.getAreRepliesHidden()) {
                    if (repliesData.getDepth() >= 4) {
                        ViewExtKt.setRootVisible(this.getBinding(), false);
                    } else {
                        this.showHideArrow();
                    }
                } else if (repliesData.getRepliesCount() > 0) {
                    this.showRepliesCount();
                } else {
                    ViewExtKt.setRootVisible(this.getBinding(), false);
                }
            } else {
                // Without autoExpand the count label shows even for zero replies.
                this.showRepliesCount();
            }

            final class OnClick extends Lambda implements Function0 {
                OnClick() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.invokeBody(); return Unit.INSTANCE;
                }

                public final void invokeBody() {
                    RepliesView.access$onRepliesClicked(RepliesView.this);
                }
            }

            // The click handler goes on the outer view with a 750 ms debounce interval. This
            // happens in every branch that is not hidden by repliesHidden, including the
            // depth-hidden one.
            ViewExtKt.setDebouncedClickListener(view, 750L, new OnClick());
            this.setArrowColor(textColor);
        }

    }

    /**
     * When bit 64 of mask is set, autoExpand is forced to true; every other argument passes
     * through unchanged.
     */
    public RepliesView(View view, RepliesData repliesData, boolean repliesHidden, int textColor, Function0 showMoreReplies, Function0 hideReplies, boolean autoExpand, boolean tintBackground, int backgroundAlpha, int mask, DefaultConstructorMarker marker) {
        this(view, repliesData, repliesHidden, textColor, showMoreReplies, hideReplies, (mask & 64) != 0 ? true : autoExpand, tintBackground, backgroundAlpha);
    }

    public static final void access$onRepliesClicked(RepliesView repliesView) {
        repliesView.onRepliesClicked();
    }

    /**
     * Throws if binding is null; the constructor assigns binding before any use.
     */
    private final DetailBodyBinding getBinding() {
        DetailBodyBinding currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * A count of 1 uses the single-reply string. A count up to 5 with nothing shown uses
     * viewReplies with the total, so 3 gives "3". Otherwise viewMoreReplies gets the shown amount
     * plus the next page of at most 5, then the total. Count 12 with 5 shown gives 5+min(5,7),
     * "10" of "12"; with 10 shown, "12" of "12"; with 0 shown, "5" of "12".
     */
    private final String buildRepliesText(RepliesData repliesData) {
        Context context = this.view.getContext();
        String repliesText;
        if (repliesData.getRepliesCount() == 1) {
            repliesText = context.getString(StringRes.oneReply);
        } else if (repliesData.getRepliesCount() <= 5) {
            if (repliesData.getRepliesShownAmount() == 0) {
                repliesText = context.getString(StringRes.viewReplies, String.valueOf(repliesData.getRepliesCount()));
            } else {
                // Reached for counts from 2 to 5 when some replies are shown: count 3 with 2 shown
                // gives 2+min(5,1), "3" of "3".
                int shownAmount = repliesData.getRepliesShownAmount();
                int pageSize = 5;
                int remaining = repliesData.getRepliesCount(); remaining -= repliesData.getRepliesShownAmount();
                repliesText = context.getString(StringRes.viewMoreReplies, String.valueOf(shownAmount + Math.min(pageSize, remaining)), String.valueOf(repliesData.getRepliesCount()));
            }
        } else {
            int mutual = repliesData.getRepliesShownAmount();
            int pageSize = 5;
            int remaining = repliesData.getRepliesCount(); remaining -= repliesData.getRepliesShownAmount();
            repliesText = context.getString(StringRes.viewMoreReplies, String.valueOf(mutual + Math.min(pageSize, remaining)), String.valueOf(repliesData.getRepliesCount()));
        }

        kotlin.jvm.internal.Intrinsics.checkNotNull(repliesText);
        return repliesText;
    }

    private final void onRepliesClicked() {
        // The first tap expands when replies are hidden or autoExpand is off, then switches the
        // label to the collapse state. After that tap, or when autoExpand had already expanded the
        // replies, every tap calls hideReplies.
        if (!this.clicked && (this.repliesData.getAreRepliesHidden() || !this.autoExpand)) {
            this.showMoreReplies.invoke();
            Unit unit = Unit.INSTANCE;
            this.showHideArrow();
            this.clicked = true;
        } else {
            this.hideReplies.invoke();
        }
    }

    private final void setArrowColor(int color) {
        (this.getBinding()).badge.setColorFilter(color);
    }

    /**
     * Collapse state: the hideReplies label and a visible collapse arrow.
     */
    private final void showHideArrow() {
        (this.getBinding()).caption.setText((CharSequence) this.view.getContext().getString(StringRes.hideReplies));
        View arrow = (View) (this.getBinding()).badge;
        arrow.setVisibility(0);
        (this.getBinding()).badge.setImageResource(DrawableRes.collapseArrow);
    }

    /**
     * Expand state: the label from buildRepliesText and a visible expand arrow.
     */
    private final void showRepliesCount() {
        (this.getBinding()).caption.setText((CharSequence) this.buildRepliesText(this.repliesData));
        View arrow = (View)(this.getBinding()).badge;
        arrow.setVisibility(0);
        (this.getBinding()).badge.setImageResource(DrawableRes.expandArrow);
    }

}
