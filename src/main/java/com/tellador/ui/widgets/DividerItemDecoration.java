/*
 * Draws thin dividers between RecyclerView items in a vertical or horizontal list. getItemOffsets
 * reserves thickness pixels below, or to the right of, each item except the last skipChildren.
 * onDraw paints a bar in that gap after every visible child except the last. Vertical dividers can
 * be inset at both ends by a padding resource. The constructors chain, each adding one setting on
 * top of the two-argument one.
 */
package com.tellador.ui.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.common.R;
import com.tellador.utils.Utils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * 1 means VERTICAL_LIST and 0 means HORIZONTAL_LIST. setOrientation rejects any other value.
     */
    private int mOrientation;
    private Rect rect = new Rect();
    private boolean paddingEnabled = true;
    private Paint paint = new Paint();
    private Paint paddingPaint;
    private int padding;
    /**
     * Positions within skipChildren of state.getItemCount() get no offset. For example, a count of 10 with the
     * default 1 gives offsets to positions 0–8.
     */
    private int skipChildren = 1;
    private int thickness;

    public DividerItemDecoration(Context context, int orientation, int paddingRes) {
        this(context, orientation);
        // Resource ID 0 means no padding instead of a resource lookup.
        if (paddingRes == 0) {
            this.padding = 0;
        } else {
            this.padding = context.getResources().getDimensionPixelSize(paddingRes);
        }
    }

    public DividerItemDecoration(Context context, int orientation, int paddingRes, int skipChildren) {
        this(context, orientation, paddingRes);
        this.skipChildren = skipChildren;
    }

    public DividerItemDecoration(Context context, int orientation, int paddingRes, int skipChildren, int thickness) {
        this(context, orientation, paddingRes, skipChildren);
        // Taken as pixels without dp conversion, replacing the default set by the two-argument
        // constructor.
        this.thickness = thickness;
    }

    public DividerItemDecoration(Context context, int orientation) {
        this.paint.setColor(ContextCompat.getColor(context, R.color.divider));

        this.paddingPaint = new Paint();
        this.paddingPaint.setColor(0);


        // Default thickness is 1 dp converted to pixels.
        this.thickness = (int) Utils.dpToPixel(context, (float) 1);
        setOrientation(orientation);
    }

    public void drawHorizontal(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int top = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        // Stops before the last child, so no bar follows the final visible view. Padding is not
        // applied in this orientation.
        for (int i = 0; i < recyclerView.getChildCount() - 1; i++) {
            View child = recyclerView.getChildAt(i);
            // The bar starts at the child's right edge plus its right margin and spans the list's
            // padded height.
            int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
            int right = this.thickness + left;
            this.rect.set(left, top, right, bottom);
            canvas.drawRect(this.rect, this.paint);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int left = recyclerView.getPaddingLeft();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        for (int i = 0; i < recyclerView.getChildCount() - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottom = this.thickness + top;

            int leftPadding = (this.paddingEnabled ? this.padding : 0);

            // Worked example: right 300 and padding 16 give a paddingPaint strip from 284 to 300
            // and a divider from 16 to 284.
            if (leftPadding > 0) {
                this.rect.set(right - leftPadding, top, right, bottom);
                canvas.drawRect(this.rect, this.paddingPaint);
            }

            this.rect.set(leftPadding + left, top, right - leftPadding, bottom);
            canvas.drawRect(this.rect, this.paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views getChildAdapterPosition reports as -1 get no offset. The offset side matches where onDraw paints:
        // bottom for vertical, right for horizontal.
        if (position != -1 && position < state.getItemCount() - this.skipChildren) {
            if (this.mOrientation == 1) {
                outRect.set(0, 0, 0, this.thickness);
            } else {
                outRect.set(0, 0, this.thickness, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.mOrientation == 1) {
            drawVertical(canvas, parent, state);
        } else {
            drawHorizontal(canvas, parent, state);
        }
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setOrientation(int orientation) {
        if (orientation == 0 || orientation == 1) {
            this.mOrientation = orientation;
            return;
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Only drawVertical reads this flag. When it is false, the divider spans the full padded
     * width.
     */
    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }
}
