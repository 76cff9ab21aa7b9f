/*
 * EditText that shows a clear icon on the right while it holds text, clears the text when that
 * icon is tapped, and passes each change, uppercased, to the letter listener if one is set.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.weltetia.app.mall.R;

/**
 *功能描述：自定义搜索EditText
 */

public class MyEditText extends EditText implements TextWatcher {
	private MyLetterView.OnTouchingLetterChangedListener listener;

	public MyEditText(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);
		this.addTextChangedListener(this);
	}

	public MyEditText(Context context,AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.addTextChangedListener(this);
	}

	public MyEditText(Context context) {
		// This constructor registers no watcher, so afterTextChanged is not called for text
		// changes here.
		super(context);
	}


	// 当输入框里面内容发生变化的时候回调的方法
	@Override
	public void afterTextChanged(Editable s) {
		String contentStr = s.toString();
		if (!TextUtils.isEmpty(contentStr)) {//清除
			setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.lib_charge_cancel_normal), null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		if (listener != null) {
			listener.onTouchingLetterChanged((contentStr.toUpperCase()));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
//触屏
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			int intrinsicWidth = getCompoundDrawables()[2].getIntrinsicWidth();
			// A tap hits the icon when x is past the width minus the icon width minus 4 px; the
			// event still goes on to super.
			boolean touchable = event.getX() > (getWidth() - intrinsicWidth - 4);
			if (touchable) {
				this.setText("");
			}
		}
		return super.onTouchEvent(event);
	}
}
