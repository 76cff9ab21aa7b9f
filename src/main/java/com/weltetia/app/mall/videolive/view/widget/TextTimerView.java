/*
 * Shows playback progress as "position / duration" text, turning milliseconds into minutes and
 * seconds and adding hours only when they are non-zero. One StringBuilder-backed Formatter is
 * created on first use and reused for every format.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

public class TextTimerView extends TextView {

    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    // 视频时长
    private long mDuration;

    public TextTimerView(Context context) {
        super(context);
    }

    public TextTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String formatTime(long timeMs) {
        if (mFormatBuilder == null) {
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        }
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // Formatter appends to its builder, so clearing it first limits each result to this call's
        // text. The string is taken out before the next call clears the builder again.
        mFormatBuilder.setLength(0);
        // Example: 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving
        // "1:02:05"; 125000 ms has no hours and gives "02:05".
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter
                .format("%02d:%02d", minutes, seconds).toString();
    }

    public final void updateTime(long timePosition, long duration) {
        // A duration of 0 keeps the last known one, so until a non-zero duration arrives the right
        // side reads "00:00".
        if (0 != duration)
            this.mDuration = duration;
        setText(String.format("%s / %s", formatTime(timePosition), formatTime(mDuration)));
    }
}
