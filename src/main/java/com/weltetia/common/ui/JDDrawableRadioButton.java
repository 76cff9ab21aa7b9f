/*
 * Radio button that shows its left and right compound drawables only while checked. init captures
 * those drawables from the layout once, gives them their intrinsic bounds, applies the current
 * checked state and registers the button as its own checked-change listener. Because a button has
 * only one such listener, a caller that sets another replaces this one and the icons stop
 * following the state.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 选中时才显示左右图标（如对勾）的单选按钮，与 JDDrawableCheckBox 相同
 */
public class JDDrawableRadioButton extends RadioButton implements
		CompoundButton.OnCheckedChangeListener {

	private Drawable mSelectedDrawableLeft;
	private Drawable mSelectedDrawableRight;

	public JDDrawableRadioButton(Context context) {
		super(context);
		init();
	}

	public JDDrawableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		setSelectedIconVisible(isChecked);
	}

	private void init() {
		mSelectedDrawableLeft = getCompoundDrawables()[0];
		if (null != mSelectedDrawableLeft) {
			// setCompoundDrawables uses the bounds exactly as set, so without this the drawable
			// would have empty bounds and draw nothing.
			mSelectedDrawableLeft.setBounds(0, 0, mSelectedDrawableLeft.getIntrinsicWidth(),
					mSelectedDrawableLeft.getIntrinsicHeight());
		}
		mSelectedDrawableRight = getCompoundDrawables()[2];
		if (null != mSelectedDrawableRight) {
			mSelectedDrawableRight.setBounds(0, 0, mSelectedDrawableRight.getIntrinsicWidth(),
					mSelectedDrawableRight.getIntrinsicHeight());
		}
		setSelectedIconVisible(isChecked());
		setOnCheckedChangeListener(this);
	}

	/**
	 * set selected icon visible
	 */
	public void setSelectedIconVisible(boolean visible) {
		Drawable left = visible ? mSelectedDrawableLeft : null;
		Drawable right = visible ? mSelectedDrawableRight : null;
		// Top and bottom drawables are always cleared here; when neither side had a drawable,
		// nothing changes.
		if (null != mSelectedDrawableLeft && null != mSelectedDrawableRight) {
			setCompoundDrawables(left, null, right, null);
		} else if (null != mSelectedDrawableLeft) {
			setCompoundDrawables(left, null, null, null);
		} else if (null != mSelectedDrawableRight) {
			setCompoundDrawables(null, null, right, null);
		}
	}
}
