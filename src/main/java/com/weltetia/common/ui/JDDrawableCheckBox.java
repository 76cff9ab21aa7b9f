/*
 * A check box that shows its left and right icons only while it is checked. The icons are taken
 * once from the layout's compound drawables and then toggled by the box's own checked-change
 * listener.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class JDDrawableCheckBox extends CheckBox implements
		CompoundButton.OnCheckedChangeListener {

	private Drawable mSelectedDrawableLeft;
	private Drawable mSelectedDrawableRight;
	
	public JDDrawableCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		setSelectedIconVisible(isChecked);
	}

	private void init() {
		// Index 0 is the left slot and index 2 the right. Bounds are set here because
		// setCompoundDrawables uses each drawable's existing bounds.
		mSelectedDrawableLeft = getCompoundDrawables()[0];
		if (null != mSelectedDrawableLeft) {
			mSelectedDrawableLeft.setBounds(0, 0, mSelectedDrawableLeft.getIntrinsicWidth(),
					mSelectedDrawableLeft.getIntrinsicHeight());
		}
		mSelectedDrawableRight = getCompoundDrawables()[2];
		if (null != mSelectedDrawableRight) {
			mSelectedDrawableRight.setBounds(0, 0, mSelectedDrawableRight.getIntrinsicWidth(),
					mSelectedDrawableRight.getIntrinsicHeight());
		}
		// Applies the starting state before listening, so a box checked in XML starts with its
		// icons shown.
		setSelectedIconVisible(isChecked());
		// A CompoundButton holds one listener, so setting another replaces this one and stops the
		// toggling.
		setOnCheckedChangeListener(this);
	}

	/**
	 * set selected icon visible
	 */
	public void setSelectedIconVisible(boolean visible) {
		Drawable left = visible ? mSelectedDrawableLeft : null;
		Drawable right = visible ? mSelectedDrawableRight : null;
		// Top and bottom slots are cleared on each call. With neither icon, nothing is changed.
		if (null != mSelectedDrawableLeft && null != mSelectedDrawableRight) {
			setCompoundDrawables(left, null, right, null);
		} else if (null != mSelectedDrawableLeft) {
			setCompoundDrawables(left, null, null, null);
		} else if (null != mSelectedDrawableRight) {
			setCompoundDrawables(null, null, right, null);
		} 
	}
}
