/*
 * Keeps an outer scroller from taking drags that this view's first child can still use. Each
 * intercepted touch passes through handleInterceptTouchEvent, which records the down point and
 * blocks the parent chain at once. On later moves past the touch slop, it lets the parent back in
 * only when the child cannot scroll further along the drag's main axis.
 */
package landaZo.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child inside a parent that scrolls the other way (a pager or a vertical
 * list): while the child can still scroll in the drag's direction, the parents are asked not to
 * take the gesture.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScroll(boolean horizontal, float delta) {
        View child = child();
        if (child == null) {
            return false;
        }
        // A finger moving right (delta +30) scrolls content left, so the check uses direction -1.
        // Delta is never 0 here, because the chosen axis is always the one that passed the slop.
        int direction = (int) -Math.signum(delta);
        return horizontal ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        // The host never takes the gesture itself; super decides as usual, and the host only
        // steers the parent.
        return super.onInterceptTouchEvent(e);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        View child = child();
        if (child == null) {
            return;
        }
        // A child that cannot scroll in any direction leaves the parent's interception untouched.
        boolean canScroll = child.canScrollHorizontally(1) || child.canScrollHorizontally(-1)
                || child.canScrollVertically(1) || child.canScrollVertically(-1);
        if (!canScroll) {
            return;
        }
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // The parent is blocked right away so it cannot claim the gesture before the drag's
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            // A tie, with |dx| equal to |dy|, counts as vertical.
            boolean horizontal = Math.abs(dx) > Math.abs(dy);
            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                parent.requestDisallowInterceptTouchEvent(canChildScroll(horizontal, horizontal ? dx : dy));
            }
        }
    }
}
