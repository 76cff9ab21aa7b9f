/*
 * Check box label that restyles itself in setChecked: checked gives the info_normal background
 * with black text, unchecked gives the btn_gray1 drawable with gray_less_text_color text.
 * super.setChecked is never called, so only the look changes.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.weltetia.app.mall.R;

public class MyRightCheckedTextView extends CheckedTextView {
	
	/**
	 * The three constructors pass straight to CheckedTextView so the view can be built in code or
	 * inflated from XML.
	 */
	public MyRightCheckedTextView(Context context) {
	    super(context);
	}

	public MyRightCheckedTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public MyRightCheckedTextView(Context context, AttributeSet attrs,
	        int defStyle) {
	    super(context, attrs, defStyle);
	}

	/**
	 * 根据选择状态,改变抬头的背景色
	 */
	@Override
	public void setChecked(boolean checked) {
		if(checked){
			setBackgroundColor(getResources().getColor(R.color.info_normal));
			setTextColor(Color.BLACK);
		}else{
			setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray1));
			setTextColor(getResources().getColor(R.color.gray_less_text_color));
		}
	}
}
