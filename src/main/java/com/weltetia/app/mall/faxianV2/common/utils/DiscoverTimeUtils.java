/*
 * Sets a publish-time label and its colour from an age in milliseconds. A negative age shows fixed
 * just-published text in gray. An age under one hour (3,600,000 ms) shows the given text in red,
 * and an older one shows it in gray.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.graphics.Color;
import android.widget.TextView;

public class DiscoverTimeUtils {
    public static void setTimeText(TextView timeText, long abstime, String input) {
        if (timeText == null) {
            return;
        }
        if (abstime < 0) {
            timeText.setTextColor(Color.GRAY);
            timeText.setText("刚刚发布");
            return;
        }

        if(abstime < (60 * 60 * 1000)) {
            timeText.setTextColor(Color.RED);
        } else {
            timeText.setTextColor(Color.GRAY);
        }
        timeText.setText(input);
    }
}
