/*
 * Builds a horizontal row of clickable text badges from an array of DJ names. loadDjs rebuilds the
 * row on each call, and grid mode keeps only the first non-blank name at a smaller size. A tap
 * opens a DjListFragment for that name through MainActivity.loadTab when the view's context is a
 * MainActivity.
 */
package com.tellador.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellador.R;
import com.tellador.ui.activity.MainActivity;
import com.tellador.ui.fragment.DjListFragment;

/**
 * A row of DJ name badges. Tapping a badge opens that DJ's mixtape list in the current tab.
 */
public class DjBadgesView extends LinearLayout {

    public DjBadgesView(Context context) {
        super(context);
        init();
    }

    public DjBadgesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DjBadgesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every constructor routes here, so the badges always lay out side by side.
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the badges with one per non-blank name. Grid cells are narrow, so there the badges
     * are smaller and only the first name is shown.
     */
    public void loadDjs(String[] djs, boolean gridMode) {
        // Old badges are removed first so repeated calls don't pile up; a null array leaves the
        // row empty.
        removeAllViews();
        if (djs == null) return;

        for (String dj : djs) {
            // Trimmed because names come split on commas. For example, "A, B" gives badges "A" and
            // "B", and empty pieces are skipped.
            final String name = dj.trim();
            if (name.isEmpty()) continue;

            TextView badge = new TextView(getContext());
            badge.setText(name);
            badge.setSingleLine(true);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, gridMode ? 10 : 12);
            badge.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_dark));
            badge.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent));
            // Converts 4dp to pixels; at a display density of 2.0 that is 8 px. The value serves
            // as the side padding and as the top and right margins.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            badge.setPadding(pad, 0, pad, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, pad, pad, 0);
            badge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDj(name);
                }
            });
            addView(badge, params);

            // Stops after the first badge added; blank names skipped before it do not count.
            if (gridMode) break;
        }
    }

    private void openDj(String name) {
        // In any other context, a tap does nothing.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).loadTab(DjListFragment.newInstance(name));
        }
    }
}
