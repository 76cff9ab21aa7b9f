/*
 * Fallback view for the fill-order page, inflated once in the constructor and meant to be attached
 * to the first child of the activity's content frame. showBelow adds it there on first use, with a
 * RelativeLayout BELOW rule for the given view id; later calls only make it visible again.
 * setVisibility shows or hides it, and the caller supplies the update button's click handler.
 */
package com.weltetia.app.mall.settlement.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 订单填写页白屏页面
 *
 */
public final class FillOrderBlankPage {
	/**
	 * 白屏页面视图
	 */
	private View mView;

	/**
	 * activity内容区域中的根布局
	 */
	private ViewGroup contentView;

	// 控件
	public TextView messageText;
	private Button updateButton;
	public TextView updateText;

	public FillOrderBlankPage(Activity activity) {
		mView = View.inflate(activity, R.layout.fill_order_blank_page, null);
		// Lookup failures are only logged; if contentView is left null, the exception in showBelow
		// is caught and logged and the page is not attached.
		try {
			ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
			contentView = (ViewGroup) parent.getChildAt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		messageText = (TextView) mView.findViewById(R.id.fill_order_blank_textview1);
		updateText = (TextView) mView.findViewById(R.id.fill_order_blank_textview2);
		updateButton = (Button) mView.findViewById(R.id.fill_order_update_button);
		messageText.setText(R.string.fill_order_blank_page_message);
		updateText.setText(R.string.fill_order_blank_page_update_message);
		updateButton.setText(R.string.fill_order_blank_page_update_btn);
	}

	public final void setOnClickListener(View.OnClickListener listener) {
		if (updateButton != null) {
			updateButton.setOnClickListener(listener);
		}
	}

	public final void showBelow(int resId) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, resId);
		try {
			// indexOfChild returns -1 while mView is not yet a child; adding only once matters
			// because ViewGroup rejects adding a view that already has a parent.
			if(contentView.indexOfChild(mView) == -1) {
				contentView.addView(mView, layoutParams);
			} else {
				// On later calls the first layout params stay in force; the resId passed now is
				// not used.
				setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setVisibility(int visibility) {
		if(mView != null) {
			mView.setVisibility(visibility);
		}
	}
}
