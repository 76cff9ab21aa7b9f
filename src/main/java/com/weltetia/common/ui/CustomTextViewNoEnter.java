/*
 * A TextView that removes every carriage return and line feed from the text it receives and can be
 * capped to a number of lines that ends in an ellipsis.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不换行的文字（商品名等）：去掉文字中的回车换行，超出最大行数时末尾显示省略号
 */
public class CustomTextViewNoEnter extends TextView {

    public CustomTextViewNoEnter(Context context) {
        super(context);
    }

    public CustomTextViewNoEnter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextViewNoEnter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's other setText forms end up in this one, so all of them are cleaned. A run
        // such as "\r\n" is removed as a whole, so "a\r\nb" shows as "ab" with no space.
        super.setText(text == null ? null : text.toString().replaceAll("[\\r\\n]+", ""), type);
    }

    public void setMaxLinesNum(int maxLines) {
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
