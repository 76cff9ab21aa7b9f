/*
 * A list-switching tab that inflates its layout into itself and restyles a time label and a text
 * label when the LinearLayoutTab base calls checked or unChecked. A selected tab shows 22dp time
 * text in the select colour, and an unselected tab shows 17dp text in the default colour. init
 * must run after construction to set the colours and texts, because all stored colours stay 0
 * until it does.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.LinearLayoutTab;
import com.weltetia.common.utils.ImageUtil;

/**
 * 秒杀榜单切换的tab,套壳LinearLayout
 */
public class MiaoShaListTab extends LinearLayoutTab {

	/**
	 * The background colour is applied only in init; checking and unchecking change only the text.
	 */
	private int mDefaultBgColor;
	private int mDefaultTextColor;
	private int mSelectTextColor;

	private TextView timeView;
	private TextView textView;

	public MiaoShaListTab(Context context) {
		super(context);
		// The layout is inflated into this view before initView, so findViewById can find the two
		// labels.
		ImageUtil.inflate(R.layout.miaosha_tab_item, this);
		initView();
	}

	public MiaoShaListTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageUtil.inflate(R.layout.miaosha_tab_item, this);
		initView();
	}

	@Override
	protected void checked() {
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		timeView.setTextColor(mSelectTextColor);
		textView.setTextColor(mSelectTextColor);
	}

	@Override
	protected void unChecked() {
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		timeView.setTextColor(mDefaultTextColor);
		textView.setTextColor(mDefaultTextColor);
	}

	public void initView() {
		timeView = (TextView) findViewById(R.id.miaosha_tab_time);
		textView = (TextView) findViewById(R.id.miaosha_tab_text);
	}

	/**
	 * Sets the unselected colours without changing the time text size, so the size from the layout
	 * applies until checked or unChecked runs.
	 */
	public void init(int def_bg_color, int def_text_color, int select_text_color, String time, String text) {
		mDefaultBgColor = def_bg_color;
		mDefaultTextColor = def_text_color;
		mSelectTextColor = select_text_color;

		setBackgroundColor(mDefaultBgColor);
		timeView.setText(time);
		textView.setText(text);
		timeView.getPaint().setFakeBoldText(true);

		timeView.setTextColor(mDefaultTextColor);
		textView.setTextColor(mDefaultTextColor);
	}
}
