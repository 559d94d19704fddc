/*
 * A Scroller that multiplies the duration passed to the five-argument startScroll by a settable
 * factor, so scrolls started that way run slower or faster. The factor starts at 1, which leaves
 * durations unchanged.
 */
package com.tellador.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

	/**
	 * Multiplier applied to each duration given to startScroll.
	 */
	private double mScrollFactor = 1;

	public ScrollerCustomDuration(Context context) {
		super(context);
	}

	/**
	 * Set the factor by which the duration will change
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		mScrollFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Example: duration 250 with factor 2.0 gives 500, and with 0.5 gives 125. The int cast
		// truncates, so 333 × 1.5 = 499.5 becomes 499.
		super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
	}

	public ScrollerCustomDuration(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@SuppressLint("NewApi")
	public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

}
