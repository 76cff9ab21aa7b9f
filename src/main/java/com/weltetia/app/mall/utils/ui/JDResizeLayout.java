/*
 * A LinearLayout root that reports its size changes so the soft keyboard's appearance can be
 * detected.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根布局：高度变化超过80像素时通知软键盘弹出或收起
 */
public class JDResizeLayout extends LinearLayout {

	/** 见过的最大高度，即软键盘收起时的高度 */
	int mMaxHeight = 0;
	/**
	 * 输入法监听器
	 */
	OnInputSoftListener mListener;
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the view; the posted check runs after the current layout pass instead of inside it.
	 */
	private Handler uiHandler = new Handler();

	public JDResizeLayout(Context context) {
		super(context);
	}

	public JDResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInputSoftListener(OnInputSoftListener listener) {
		this.mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//主线程执行
		uiHandler.post(new KeyboardShowRunnable(this, h, oldh));
	}
}
