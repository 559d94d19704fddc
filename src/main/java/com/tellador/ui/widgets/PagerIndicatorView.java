/*
 * Draws a row of dot indicators for a ViewPager, one per page, with the selected drawable on the
 * current page. attach stores the pager and invalidates on every page selection, so the
 * highlighted dot follows the pager. onMeasure sizes the row from the adapter's page count. In
 * edit mode, three dots are shown without any pager.
 */
package com.tellador.ui.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tellador.R;

public class PagerIndicatorView extends View {
    ViewPager pager;
    Drawable selected;
    int thumbSize;
    int thumbSpacing;
    Drawable unselected;

    public PagerIndicatorView(Context context) {
        super(context);
        setup();
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void drawItem(Canvas canvas, int index, boolean isSelected) {
        Drawable drawable = isSelected ? this.selected : this.unselected;
        // thumbSpacing is twice thumbSize, so this reduces to index times thumbSpacing. For
        // thumbSize 10, index 2 gives 10 + 20 + 10 = 40.
        int left = (this.thumbSpacing / 2) + (this.thumbSize * index) + ((this.thumbSpacing / 2) * (index - 1));
        // The right bound is one pixel short of a full thumbSize; the height is thumbSize.
        drawable.setBounds(left, 0, left + this.thumbSize - 1, this.thumbSize);
        drawable.draw(canvas);
    }

    private void setup() {
        this.selected = ContextCompat.getDrawable(getContext(), R.drawable.pager_selected);
        this.unselected = ContextCompat.getDrawable(getContext(), R.drawable.pager_unselected);
        this.thumbSize = getContext().getResources().getDimensionPixelSize(R.dimen.circleSize);
        // Spacing is tied to the dot size, so it scales with the circleSize dimension.
        this.thumbSpacing = this.thumbSize * 2;
    }

    public void attach(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerIndicatorView.this.invalidate();
            }
        });
        // Asks for a new measure, since the width depends on the attached pager's page count.
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            drawItem(canvas, 0, true);
            drawItem(canvas, 1, false);
            drawItem(canvas, 2, false);
        } else if (this.pager.getAdapter() != null && this.pager.getAdapter().getCount() > 1) {
            for (int i = 0; i < this.pager.getAdapter().getCount(); i++) {
                drawItem(canvas, i, i == this.pager.getCurrentItem());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemCount;
        if (isInEditMode()) {
            itemCount = 3;
        } else if (this.pager.getAdapter() == null) {
            itemCount = 0;
        } else {
            itemCount = this.pager.getAdapter().getCount();
        }
        // Example: 3 pages with thumbSize 10 and spacing 20 give 30 + 40 = 70. Zero pages give
        // minus 20, which is clamped to 0.
        int calculatedWidth = Math.max(0, (this.thumbSize * itemCount) + (this.thumbSpacing * (itemCount - 1)));
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = calculatedWidth;
        int height = this.thumbSize;
        // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST, so the parent's limit caps the
        // computed size. EXACTLY takes the parent's size as is.
        if (widthMode == Integer.MIN_VALUE) {
            width = Math.min(calculatedWidth, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(height, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }


}
