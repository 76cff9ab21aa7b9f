/*
 * Radio button whose setContentText and setButtonText both just call setText, so either name sets
 * the same label.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 可选中的文字按钮（筛选项、标签页）：选中态由 setChecked 决定，文字由 setContentText / setButtonText 设置
 */
public class JDButtonR extends RadioButton {

	public JDButtonR(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContentText(CharSequence text) {
		setText(text);
	}

	public void setButtonText(CharSequence text) {
		setText(text);
	}
}
