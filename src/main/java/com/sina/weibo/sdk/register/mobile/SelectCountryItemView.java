/*
 * Builds one country list row entirely in code: a 40dp-high RelativeLayout with the country name
 * on the left and its code on the right, both vertically centered in 16sp text. The constructor
 * creates both TextViews once. update can later replace their text, so an existing row can show
 * another country.
 */
package com.sina.weibo.sdk.register.mobile;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.utils.ResourceHelper;

/**
 * 国家/地区选择列表项.
 * 
 * 
 */
public class SelectCountryItemView extends RelativeLayout {

	// 国家/地区名称视图
	private TextView nameView;

	// 国家/地区代码视图.
	private TextView codeView;

	/**
	 * 构造方法，初始化国家/地区选择列表项.
	 * 
	 * @param context 当前activity实例
	 * @param name 国家/地区名称
	 * @param code 国家/地区代码
	 */
	public SelectCountryItemView(Context context, String name, String code) {
		super(context);
		// AbsListView.LayoutParams is used because the row is a list item; the height is 40dp
		// converted to pixels for the current screen density.
		setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(getContext(), 40)));

		// 初始化国家/地区名称视图
		this.nameView = new TextView(getContext());
		// TextView.setTextSize(float) takes scaled pixels (sp).
		this.nameView.setTextSize(16);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameParams.leftMargin = ResourceHelper.dpToPx(getContext(), 15);
		nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.nameView.setGravity(Gravity.CENTER_VERTICAL);
		this.nameView.setLayoutParams(nameParams);
		this.nameView.setText(name);
		this.nameView.setTextColor(0xFF333333);
		addView(this.nameView);

		// 初始化国家/地区代码视图
		this.codeView = new TextView(getContext());
		this.codeView.setTextSize(16);
		RelativeLayout.LayoutParams codeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		codeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		codeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right margin is 40dp, against the name's 15dp left margin.
		codeParams.rightMargin = ResourceHelper.dpToPx(getContext(), 40);
		this.codeView.setLayoutParams(codeParams);
		this.codeView.setText(code);
		this.codeView.setTextColor(0xFF507DAF);
		this.codeView.setGravity(Gravity.CENTER_VERTICAL);
		addView(this.codeView);

		// 更新视图显示
		update(name, code);
	}

	/**
	 * 更新视图显示.
	 * 
	 * @param name 国家/地区名称
	 * @param code 国家/地区代码
	 */
	public final void update(String name, String code) {
		// Sets both texts at once; the constructor also calls this with the same values it already
		// set.
		setTexts(name, code);
	}

	private void setTexts(String name, String code) {
		this.nameView.setText(name);
		this.codeView.setText(code);
	}
}
