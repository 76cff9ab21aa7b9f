/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty, and empties the field when a touch is released over that icon. It listens to its
 * own focus and text changes, updates the icon, and then forwards each event to the optional
 * InputChangeListener and SettlementCallback; the callback also gets onReset after a clear.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.InputChangeListener;
import com.weltetia.app.mall.settlement.SettlementCallback;

/**
 * desc : 带删除文本功能的EditText
 */
public class JDClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearIcon; // 删除按钮的引用
	private boolean focused; // 控件是否有焦点
	private InputChangeListener changeListener; // 焦点与内容变化的回调
	private SettlementCallback inputCallback; // 获得焦点、内容变化（新增字数）与清空的回调

	public void setInputCallback(SettlementCallback callback) {
		this.inputCallback = callback;
	}

	public JDClearEditText(Context context) {
		this(context, null);
	}

	public JDClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public JDClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearIcon = getCompoundDrawables()[2];

		if (null == clearIcon) {
			clearIcon = getResources()
					.getDrawable(R.drawable.delete_selector);
		}

		// Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
		// variant, draws with whatever bounds the drawable already has.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());

		// 根据初始内容决定清除图标是否显示
		if (TextUtils.isEmpty(this.getText())) {
			showClearIcon(false);
		} else {
			showClearIcon(this.getText().length() > 0);
		}

		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);

	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
	 * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 -
	 * 图标到控件右边的间距之间我们就算点击了图标 , 与用户开发的OnTouchListener相辅相成 竖直方向就不用我们考虑了
	 * 
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// The hit test runs only while the icon is shown, since a hidden icon leaves slot 2
			// null.
			if (getCompoundDrawables()[2] != null) {

				// The icon area lies between the right edge of the text area and the right
				// padding; e.g. width 300, total right padding 50 and right padding 10 give a hit
				// for 250 < x < 290.
				boolean isInnerWidth = (event.getX() > (getWidth()
						- getTotalPaddingRight()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				// 判断是否进去icon区域
				if (isInnerWidth) {
					// setText fires onTextChanged, which hides the icon when focused and sends
					// onIndexChanged, before onReset is sent.
					this.setText("");
					if (inputCallback != null) {
						inputCallback.onReset();
					}
				}
			}
		}

		// The event still goes to EditText so focus and cursor handling keep working after a
		// clear.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 * */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		this.focused = hasFocus;
		if (hasFocus) {
			showClearIcon(getText().length() > 0);
		} else {
			showClearIcon(false);
		}

		if (changeListener != null) {
			// 再回调方法
			changeListener.onFocusChange(v, hasFocus);
		}
		if (inputCallback != null) {
			inputCallback.onCheckChanged(hasFocus);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	public void showClearIcon(boolean visible) {

		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are passed back unchanged so only the right slot
		// changes.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Text changed while unfocused leaves the icon as it is.
		if (focused) {
			showClearIcon(s.length() > 0);
		}

		if (changeListener != null) {
			// 再回调方法
			changeListener.onTextChanged(s, start, before, count);
		}
		if (inputCallback != null) {
			// Receives the number of characters inserted by this change, 0 for a pure deletion.
			inputCallback.onIndexChanged(count);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		if (changeListener != null) {
			// 再回调方法
			changeListener.afterTextChanged(s);
		}
	}

}
