/*
 * A TextView whose only addition is setMultiTypeFace, which passes the view to
 * FontsUtil.changeTextFont to switch its typeface. The three constructors pass straight through to
 * TextView.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 显示数字角标/计数的文字控件；setMultiTypeFace 换用京东数字字体（FontsUtil 的常规字体）。
 */
public class JDMultiTextView extends TextView {

    public JDMultiTextView(Context context) {
        super(context);
    }

    public JDMultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDMultiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMultiTypeFace() {
        FontsUtil.changeTextFont(this);
    }
}
