/*
 * ViewPager for the featured mixtape pages that sizes itself to its tallest page, slows page
 * slides through a custom scroller, and can stop the countdowns shown in its pages.
 */
package com.tellador.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.tellador.R;
import com.tellador.ui.widgets.MixtapeCountdown;

import java.lang.reflect.Field;

public class MixtapesViewPager extends ViewPager {

  private ScrollerCustomDuration mScroller = null;

  public MixtapesViewPager(final Context context) {
    super(context);
    postInitViewPager();
  }

  public MixtapesViewPager(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    postInitViewPager();
  }

  /**
   * Uses reflection to swap ViewPager's private scroller for a ScrollerCustomDuration built with
   * ViewPager's own interpolator. If that fails, mScroller stays null and setScrollDurationFactor
   * does nothing.
   */
  private void postInitViewPager() {
    try {
      Field scroller = ViewPager.class.getDeclaredField("mScroller");
      scroller.setAccessible(true);
      Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
      interpolator.setAccessible(true);

      mScroller = new ScrollerCustomDuration(getContext(),
          (Interpolator) interpolator.get(null));
      scroller.set(this, mScroller);
    } catch (final Exception e) {
    }
  }

  /**
   * Expects every attached page to contain a MixtapeCountdown with id countdown.
   */
  public void cancelTimers() {
    for (int i = 0; i < getChildCount(); i++) {
      ((MixtapeCountdown) getChildAt(i).findViewById(R.id.countdown)).cancelCountdown();
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec,
                           final int heightMeasureSpec) {
    // This first pass lets ViewPager populate its page children so they can be scanned.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      // Each page is measured at unbounded height to find its natural size. The pager is then
      // measured again at exactly the tallest height, or 0 with no pages.
      child.measure(widthMeasureSpec,
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      final int h = child.getMeasuredHeight();
      if (h > height) height = h;
    }

    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
        MeasureSpec.EXACTLY));
  }

  /**
   * Set the factor by which the duration of sliding animation will change while
   * swiping.
   */
  public void setScrollDurationFactor(final double scrollFactor) {
    if (mScroller != null) {
      mScroller.setScrollDurationFactor(scrollFactor);
    }
  }
}
