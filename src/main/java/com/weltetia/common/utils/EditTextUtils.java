/*
 * Sets a title text view from an intent extra, with a fallback text.
 */
package com.weltetia.common.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文本控件工具
 */
public class EditTextUtils {

    /**
     * 标题：取 intent 的 "title"，没有或为空时用 defaultText
     */
    public static void setTextViewText(TextView textView, Intent intent, String defaultText) {
        if (textView == null) {
            return;
        }
        // A null intent, a missing extra and an empty string all fall back to defaultText.
        String title = intent != null ? intent.getStringExtra("title") : null;
        textView.setText(TextUtils.isEmpty(title) ? defaultText : title);
    }
}
