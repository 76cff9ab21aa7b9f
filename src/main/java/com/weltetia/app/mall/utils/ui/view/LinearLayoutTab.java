/*
 * A checkable LinearLayout that asks its LinearLayoutTabGroup parent to check it by id when
 * clicked. Subclasses restyle themselves in checked and unChecked, which run only when the state
 * changes.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * 可选中的tab,套壳LinearLayout。放在LinearLayoutTabGroup里，点击时由group按id选中；
 * 子类在checked()/unChecked()里改变自己的样式。
 */
public abstract class LinearLayoutTab extends LinearLayout {

	private boolean mChecked;

	public LinearLayoutTab(Context context) {
		super(context);
		// LinearLayout is not clickable by default; without this, taps would never reach
		// performClick.
		setClickable(true);
	}

	public LinearLayoutTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/** 选中时的样式 */
	protected abstract void checked();

	/** 未选中时的样式 */
	protected abstract void unChecked();

	public boolean isChecked() {
		return mChecked;
	}

	/** 状态改变时才调用checked()/unChecked() */
	public void setChecked(boolean checked) {
		// Setting the same state again does nothing, so the style hooks never run twice in a row.
		if (mChecked == checked) {
			return;
		}
		mChecked = checked;
		if (checked) {
			checked();
		} else {
			unChecked();
		}
	}

	@Override
	public boolean performClick() {
		ViewParent parent = getParent();
		// Only the direct parent counts; a tab wrapped in another layout inside the group does not
		// notify it.
		if (parent instanceof LinearLayoutTabGroup) {
			((LinearLayoutTabGroup) parent).check(getId());
		}
		return super.performClick();
	}
}
