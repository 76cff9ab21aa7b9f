/*
 * Centered single-line TextView that shows hours, minutes and seconds joined by colons, each
 * padded to at least two digits.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The time left as two-digit hours, minutes and seconds, e.g. 01:02:05.
 */
public class TimeFormatView extends TextView {

    public TimeFormatView(Context context) {
        this(context, null);
    }

    public TimeFormatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setTime(long hours, long minutes, long seconds) {
        setText(twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds));
    }

    private static String twoDigits(long value) {
        // Only values below 10 get a leading zero: 7 gives 07, 42 stays 42, and 125 keeps all
        // three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
