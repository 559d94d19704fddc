/*
 * Image view that always reports a square size, with each side equal to the width its parent
 * offers, ignoring the height spec and the drawable's own size.
 */
package com.tellador.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// The spec size is used whatever its mode, so an unspecified width of 0 gives a 0 by 0
		// view.
		setMeasuredDimension(parentWidth, parentWidth);
	}
}
