/*
 * Sets a TextView to the intent's "title" extra, falling back to defTitle when that extra is
 * missing or empty.
 */
package com.weltetia.common.utils;

import android.content.Intent;
import android.widget.TextView;

/**
 * 活动标题，工具类
 **/
public final class TitleUtil {
    public static void setTitleFromIntent(TextView textviewTitle, Intent intent, String defTitle) {
        String title = intent.getStringExtra("title");
        if (title == null || title.length() == 0) {
            title = defTitle;
        }
        textviewTitle.setText(title);

    }
}
