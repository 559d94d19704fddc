/*
 * Builds a segmented control: a horizontal row of equally weighted text tabs inside a frame, one
 * tab per option. Clicking a tab makes it selected, restyles every tab and then tells an optional
 * listener its index. Options come from the options styleable attribute at construction, or from
 * setOptionsArray later. Each rebuild runs addSwitch for every label and then updateSwitchStates.
 * The selected index is the shared state that picks each tab's colour and its left, middle or
 * right background. It survives view recreation through the saved-state Bundle.
 */
package com.tellador.ui.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellador.R;
import com.tellador.utils.Utils;

public class SwitcherView extends FrameLayout {
	/**
	 * Starts at 0, so the first tab is selected until a click or a restore changes it; rebuilding
	 * the options does not reset it.
	 */
	private int selectedIndex;
	/**
	 * Tab padding in pixels, 6dp converted in setup before any tab is built, and reapplied on
	 * every restyle.
	 */
	private int switchPadding;
	private LinearLayout layout;
	private Listener listener;

	public SwitcherView(Context context) {
		super(context);
		setup(null);
	}


	public SwitcherView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(attrs);
	}

	public SwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(attrs);
	}

	private void addSwitch(LinearLayout layout, final CharSequence name) {
		TextView tv = new TextView(getContext());
		tv.setText(name);
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(switchPadding, switchPadding, switchPadding, switchPadding);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		tv.setLayoutParams(params);

		// Read before addView, so tabs are numbered 0, 1, 2 in the order they are added, and each
		// click handler keeps its own fixed number.
		final int index = layout.getChildCount();
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchClicked(index);

			}
		});

		layout.addView(tv);
	}

	private void setup(AttributeSet attrs) {

		CharSequence[] optionsArray = null;

		// Must be set before setOptionsArray below, because addSwitch pads each new tab with it.
		switchPadding = (int)Utils.dpToPixel(getContext(), 6);

		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SwitcherView);

		// Keeps the last options value found; if the attribute is absent, optionsArray stays null
		// and setOptionsArray falls back to its default labels.
		for (int i = 0; i < arr.getIndexCount(); i++) {
			int attr = arr.getIndex(i);

			if (attr == R.styleable.SwitcherView_options) {
				optionsArray = arr.getTextArray(attr);
			}
		}

		// The text array has already been copied out, so the TypedArray can be released before the
		// row is built.
		arr.recycle();

		setOptionsArray(optionsArray);
	}

	private void switchClicked(int index) {
		// The index is stored and all tabs are restyled before the listener runs, so a listener
		// calling getSelectedIndex sees the new value.
		selectedIndex = index;
		updateSwitchStates();

		if (listener != null)
			listener.switchClicked(index);
	}

	/**
	 * The first-tab test wins over the last-tab test, so a row with a single tab gets the left
	 * drawables.
	 */
	private void updateSwitchState(int index, boolean selected, boolean first, boolean last) {
		TextView item = (TextView)layout.getChildAt(index);
		int textColor;
		int drawableId;

		if (selected) {
			textColor = Color.WHITE;
			drawableId = first ?
					R.drawable.switcher_left_selected :
					last ? R.drawable.switcher_right_selected : R.drawable.switcher_middle_selected;

		}
		else {
			textColor = ContextCompat.getColor(getContext(), R.color.blue_dark);

			drawableId = first ?
					R.drawable.switcher_left_normal :
					last ? R.drawable.switcher_right_normal : R.drawable.switcher_middle_normal;
		}

		item.setTextColor(textColor);
		item.setBackgroundResource(drawableId);
		// Padding is set again because setting a background drawable can replace the view's
		// padding with the drawable's own.
		item.setPadding(switchPadding, switchPadding, switchPadding, switchPadding);
	}

	private void updateSwitchStates() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			// Example with three tabs and selectedIndex 1: tab 0 gets left normal, tab 1 middle
			// selected, and tab 2 right normal.
			updateSwitchState(i, selectedIndex == i, i == 0, i == layout.getChildCount() - 1);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public TextView getSwitch(int index) {
		// An index outside the row yields null from getChildAt.
		return (TextView)layout.getChildAt(index);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Any state that is not a Bundle goes to the superclass unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle)state;
			// A missing key reads as 0, which selects the first tab.
			selectedIndex = bundle.getInt("selectedIndex");
			state = bundle.getParcelable("superState");
		}

		super.onRestoreInstanceState(state);

		// The tabs were styled with the index they had before the restore, so they are restyled
		// here after it is applied.
		updateSwitchStates();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The frame's own state is nested under this key, and onRestoreInstanceState unwraps it
		// with the same key.
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putInt("selectedIndex", selectedIndex);
		return bundle;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setOptionsArray(CharSequence[] optionsArray) {
		// Without options, three placeholder labels are shown.
		if (optionsArray == null)
			optionsArray = new CharSequence[] {
					"Option1",
					"Option2",
					"Option3",
			};

		// Each call replaces the row with a fresh one, which layout and getSwitch then refer to.
		if (layout != null)
			removeView(layout);
		layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		for (CharSequence option : optionsArray) {
			addSwitch(layout, option);
		}

		// Tabs are styled before the row is attached, using whatever selectedIndex currently
		// holds.
		updateSwitchStates();

		addView(layout);
	}

	/**
	 * Called after the selection and the tab styles have been updated.
	 */
	public static interface Listener {
		void switchClicked(int index);
	}
}
