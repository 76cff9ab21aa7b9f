/*
 * Keeps one LinearLayoutTab child checked, chosen by view id. check walks every child and sets
 * each tab's checked state from the id, then tells the listener; clearCheck goes through check
 * with NO_ID.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayoutTab的容器，像RadioGroup一样按view id保持一个选中的tab。
 * check(id)选中一个新tab时通知监听；clearCheck()不通知。
 */
public class LinearLayoutTabGroup extends LinearLayout {

	/**
	 * Id of the checked tab, or NO_ID when no tab is checked.
	 */
	private int mCheckedId = View.NO_ID;
	private OnTabSelectedListener mListener;

	public LinearLayoutTabGroup(Context context) {
		super(context);
	}

	public LinearLayoutTabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(OnTabSelectedListener listener) {
		mListener = listener;
	}

	public int getCheckedId() {
		return mCheckedId;
	}

	/** 选中id对应的tab，其余tab取消选中；id已选中时什么也不做 */
	public void check(int id) {
		// NO_ID never counts as already checked, so clearCheck still walks the children when
		// nothing is checked.
		if (id != View.NO_ID && id == mCheckedId) {
			return;
		}
		mCheckedId = id;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children that are not LinearLayoutTab are skipped, so other views can sit between
			// the tabs and keep their state.
			if (child instanceof LinearLayoutTab) {
				((LinearLayoutTab) child).setChecked(id != View.NO_ID && child.getId() == id);
			}
		}
		if (mListener != null && id != View.NO_ID) {
			mListener.onTabSelected(this, id);
		}
	}

	public void clearCheck() {
		check(View.NO_ID);
	}

	/**
	 * The group calls onTabSelected(group, id); listeners that only need the id override
	 * onTabSelected(int) instead.
	 */
	public interface OnTabSelectedListener {

		/**
		 * The default forwards to the id-only form. That form does nothing by default, so a
		 * listener that overrides neither ignores selections.
		 */
		default void onTabSelected(LinearLayoutTabGroup group, int checkedId) {
			onTabSelected(checkedId);
		}

		default void onTabSelected(int checkedId) {
		}
	}
}
