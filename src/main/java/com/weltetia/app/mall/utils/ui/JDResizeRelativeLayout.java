package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

public class JDResizeRelativeLayout extends RelativeLayout {

	int mMaxHeight = 0;
	/**
	 * 输入法监听器
	 */
	OnInputSoftListener mListener;
	private Handler uiHandler = new Handler();

	public JDResizeRelativeLayout(Context context) {
		super(context);
	}

	public JDResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInputSoftListener(OnInputSoftListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The resize check is posted to run later on the main looper. It receives the new height,
		// the old height and the keyboard threshold.
		super.onSizeChanged(w, h, oldw, oldh);
		//计算软键盘高度
		int softInputHeight = computeMinHeight();
		//主线程执行
		uiHandler.post(new KeyboardShowRelativeRunnable(this, h, oldh, softInputHeight));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 计算软键盘高度
	 */
	private int computeMinHeight(){
		int softInputHeight = DPIUtil.percentHeight(0.3f);
		// This is 30% of DPIUtil's height, with a floor of 200. For example, 600 stays 600, while
		// 150 becomes 200.
		return softInputHeight >= 200 ? softInputHeight : 200;
	}

}
