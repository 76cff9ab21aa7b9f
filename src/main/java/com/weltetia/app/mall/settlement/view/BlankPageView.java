/*
 * Builds an empty-state panel from a layout with a message, a second message and an update button,
 * and inserts it into the hosting Activity's content on demand. The constructor captures the
 * activity's root layout, and showBelow or showInContent later add the panel there once and
 * afterwards only make it visible again; setVisibility can hide it in between.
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
 * FillOrder主页面无数据布局类
 * 
 */
public class BlankPageView {
	private View mView;
	public TextView messageText,updateMessageText;
	private Button updateButton;
	private ViewGroup contentParent;
	
	public BlankPageView(Activity activity) {
		mView = View.inflate(activity, R.layout.fill_order_blank_page, null);
		try {
			// The first child of android.R.id.content is the activity's own root layout; if the
			// lookup fails the error is only printed and contentParent stays null, so later
			// showInContent calls just print an exception.
			contentParent = (ViewGroup) ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		} catch(Exception e) {
			e.printStackTrace();
		}
		bindViews(mView);
	}
	
	private void bindViews(View view) {
		messageText = (TextView) view.findViewById(R.id.fill_order_blank_textview1);
		updateMessageText = (TextView) view.findViewById(R.id.fill_order_blank_textview2);
		updateButton = (Button) view.findViewById(R.id.fill_order_update_button);
		messageText.setText(R.string.fill_order_blank_page_message);
		updateMessageText.setText(R.string.fill_order_blank_page_update_message);
		updateButton.setText(R.string.fill_order_blank_page_update_btn);
	}
	
	public void setOnClickListener(View.OnClickListener listener) {
		if(updateButton != null) {
			updateButton.setOnClickListener(listener);
		}
	}
	
	public View getView() {
		return mView;
	}
	
	public void setVisibility(int visibility) {
		if(mView != null) {
			mView.setVisibility(visibility);
		}
	}

	/**
	 * 显示在某个id元素的下方
	 */
	public void showBelow(int id){
		// The BELOW rule only takes effect when contentParent is a RelativeLayout; the panel then
		// fills the space under the view with the given id.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW,id);
		showInContent(lp);
	}

	/**
	 * 添加到Activity内容布局中显示，已添加时只设为可见
	 */
	public void showInContent(ViewGroup.MarginLayoutParams layoutParams){
		try {
			// indexOfChild gives -1 when the panel is not yet a child, so it is added only once;
			// later calls make it visible again and ignore layoutParams.
			if(contentParent.indexOfChild(getView()) == -1) {
				contentParent.addView(getView(),layoutParams);
			} else {
				setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
