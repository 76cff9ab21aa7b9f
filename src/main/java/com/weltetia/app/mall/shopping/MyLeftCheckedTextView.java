/*
 * Check box label that restyles itself in setChecked: checked gives the info_hot background with
 * black text, unchecked gives the btn_gray drawable with gray_text_color text. super.setChecked is
 * never called, so only the look changes.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.weltetia.app.mall.R;

/**
 * 左边状态变化的文案
 */
public class MyLeftCheckedTextView extends CheckedTextView {
	
	/**
	 * The three constructors pass straight to CheckedTextView so the view can be built in code or
	 * inflated from XML.
	 */
	public MyLeftCheckedTextView(Context context) {
	    super(context);
	}

	public MyLeftCheckedTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public MyLeftCheckedTextView(Context context, AttributeSet attrs,
	        int defStyle) {
	    super(context, attrs, defStyle);
	}

	/**
	 * 根据选择状态,改变抬头的背景色
	 */
	@Override
	public void setChecked(boolean checked) {
		if(checked){
			setBackgroundColor(getResources().getColor(R.color.info_hot));
			setTextColor(Color.BLACK);
		}else{
			setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray));
			setTextColor(getResources().getColor(R.color.gray_text_color));
		}
	}
}
