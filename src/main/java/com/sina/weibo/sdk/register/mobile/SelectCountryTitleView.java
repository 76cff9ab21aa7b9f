/*
 * Section header row for the country list: a 24dp-high RelativeLayout with a background image
 * loaded through ResourceHelper and one 14sp grey label placed 10dp from the left. setTitle
 * changes the label text.
 */
package com.sina.weibo.sdk.register.mobile;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.utils.ResourceHelper;

public class SelectCountryTitleView extends RelativeLayout {

	// 标题视图
	private TextView titleView;

	/**
	 * 构造方法，初始化国家/地区选择列表分组标题.
	 * 
	 * @param context 当前activity实例
	 */
	public SelectCountryTitleView(Context context) {
		super(context);
		// AbsListView.LayoutParams sizes the header as a list item: full width, and 24dp converted
		// to pixels.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(getContext(), 24)));
		setBackgroundDrawable(ResourceHelper.getDrawable(getContext(),
				"tableview_sectionheader_background.png"));

		titleView = new TextView(getContext());
		titleView.setTextSize(14);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleParams.leftMargin = ResourceHelper.dpToPx(getContext(), 10);
		titleView.setLayoutParams(titleParams);
		titleView.setGravity(Gravity.LEFT);
		titleView.setTextColor(0xFF929292);
		// This call replaces the Gravity.LEFT set above, so the label's gravity ends up as
		// CENTER_VERTICAL alone.
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		addView(titleView);
	}

	/**
	 * 设置分组标题内容.
	 * 
	 * @param title 分组标题内容
	 */
	public final void setTitle(String title) {
		titleView.setText(title);
	}
}
