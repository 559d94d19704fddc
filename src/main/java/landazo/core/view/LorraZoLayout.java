/*
 * A ConstraintLayout that reports its height after every layout pass and tells a ScrollListener
 * when it first appears on screen and later when it enters or leaves the screen. Visibility is
 * checked again on each view-tree scroll change, through a listener added on attach and removed on
 * detach or by clearListeners. The first on-screen check fires onImpression; after that, changes
 * of the visible flag fire onVisible or onHidden.
 */
package landaZo.core.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ConversationHeightListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import listeners.ScrollListener;

public final class LorraZoLayout extends ConstraintLayout {

    /**
     * Receives onImpression, onVisible and onHidden; while it is null the flags are still updated
     * but nothing is notified.
     */
    private ScrollListener listener;
    /**
     * Last on-screen result, compared with a fresh check so that callbacks fire only on a change.
     */
    private boolean visible;
    /**
     * Nothing in this class resets it once true, so onImpression fires at most once per instance.
     */
    private boolean impressed;
    private ConversationHeightListener heightListener;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Also unregisters the scroll listener, but onAttachedToWindow adds it again on the next
     * attach.
     */
    public final void clearListeners() {
        this.listener = null;
        this.heightListener = null;
        this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
    }

    public final void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public final void setHeightListener(ConversationHeightListener listener) {
        this.heightListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass, even when changed is false, so the listener can receive the
        // same height many times.
        super.onLayout(changed, left, top, right, bottom);
        ConversationHeightListener heightListener = this.heightListener;
        if (heightListener != null) {
            heightListener.onHeightChanged(this.getHeight());
        }

    }

    public LorraZoLayout(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyle with 0; attrs pass through.
        this(context, attrs, 0, 4, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Matches the add in onAttachedToWindow, so a detached view gets no scroll callbacks.
        this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
        super.onDetachedFromWindow();
    }

    public LorraZoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registered while attached. Here "visible" means getGlobalVisibleRect finds any part of
        // the view on screen.
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public final void onScrollChanged() {
                if (!LorraZoLayout.this.impressed && LorraZoLayout.this.getGlobalVisibleRect(new Rect())) {
                    ScrollListener listener = LorraZoLayout.this.listener;
                    if (listener != null) {
                        listener.onImpression();
                    }

                    // Visible is set in this branch as well, so the first appearance fires only
                    // onImpression and is not followed by an onVisible.
                    LorraZoLayout.this.impressed = LorraZoLayout.this.getGlobalVisibleRect(new Rect());
                    LorraZoLayout.this.visible = LorraZoLayout.this.getGlobalVisibleRect(new Rect());
                } else {
                    if (!LorraZoLayout.this.visible && LorraZoLayout.this.getGlobalVisibleRect(new Rect())) {
                        ScrollListener listener = LorraZoLayout.this.listener;
                        if (listener != null) {
                            listener.onVisible();
                        }

                        LorraZoLayout.this.visible = LorraZoLayout.this.getGlobalVisibleRect(new Rect());
                    } else if (LorraZoLayout.this.visible && !LorraZoLayout.this.getGlobalVisibleRect(new Rect())) {
                        ScrollListener listener = LorraZoLayout.this.listener;
                        if (listener != null) {
                            listener.onHidden();
                        }

                        LorraZoLayout.this.visible = LorraZoLayout.this.getGlobalVisibleRect(new Rect());
                    }
                }
            }
        };
    }

    public LorraZoLayout(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyle with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

}
