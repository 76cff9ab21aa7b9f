/*
 * A two-option tab control inflated from a layout, built from a left and a right TextView. Both
 * tabs share the text color state list, and each has its own background read from styled
 * attributes. Selection only toggles the views' selected state; clicks go to caller-supplied
 * listeners, which must call setSelectTab themselves.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class RoundRectTabView extends LinearLayout {
	private int mItemTextColorBgId;

	private int mItemLeftBgId;
	private int mItemRightBgId;

	private TextView leftTextView;
	private TextView rightTextView;

	public RoundRectTabView(Context context) {
		this(context, null);
	}

	public RoundRectTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.round_rect_tab_layout, this, true);
		leftTextView = (TextView)findViewById(R.id.tab_left);
		rightTextView = (TextView)findViewById(R.id.tab_right);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectTabView);
		// Styleable attributes are read by indices 0, 2 and 3. Default drawables are used when an
		// attribute is absent.
		mItemLeftBgId = array.getResourceId(0, R.drawable.selector_tab_left);
		mItemRightBgId = array.getResourceId(2, R.drawable.selector_tab_right);
		mItemTextColorBgId = array.getResourceId(3, R.drawable.selector_roundrect_tab_text);
		leftTextView.setBackgroundResource(mItemLeftBgId);
		leftTextView.setTextColor(getResources().getColorStateList(mItemTextColorBgId));
		rightTextView.setBackgroundResource(mItemRightBgId);
		rightTextView.setTextColor(getResources().getColorStateList(mItemTextColorBgId));
		array.recycle();
		// The left tab starts selected.
		setSelectTab(0);
	}

	public RoundRectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setLeftTextView(String leftText, View.OnClickListener onClickListener) {
		leftTextView.setText(leftText);
		// The listener does not change the selection by itself.
		leftTextView.setOnClickListener(onClickListener);
	}

	public void setRightTextView(String rightText, View.OnClickListener onClickListener) {
		rightTextView.setText(rightText);
		rightTextView.setOnClickListener(onClickListener);
	}

	public void setSelectTab(int index) {
		// Indices other than 0 and 1 leave the selection unchanged.
		if(index == 0) {
			leftTextView.setSelected(true);
			rightTextView.setSelected(false);
		} else if(index == 1) {
			leftTextView.setSelected(false);
			rightTextView.setSelected(true);
		}
	}
}
