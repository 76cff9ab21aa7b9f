/*
 * A TextView that turns a countdown into hours, minutes and seconds between a prefix and suffix,
 * colouring each number red and optionally enlarging it. toHMS splits milliseconds into a
 * three-element array, format pads each part to two digits, and buildText assembles the text and
 * spans. A settings content observer keeps a 12/24-hour pattern field current; it is registered on
 * construction, unregistered on detach and registered again on a later attach. Each attach creates
 * a new Handler and a ClockTicker built around this clock and runs it at once; detach removes that
 * ticker's callbacks and sets detached.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {

    Calendar calendar;

    long endTime;

    private static final String m12 = "h:mm aa";
    private static final String m24 = "k:mm";
    private String prefixText = "还有";
    private String suffixText = "秒";
    private FormatChangeObserver mFormatChangeObserver;
    /**
     * Guards register and unregister so the observer is never added twice or removed when absent.
     */
    private boolean observerRegistered = false;

    Handler mHandler;

    Runnable ticker;
    int what;

    TickListener listener;
    boolean tickEnabled;// 定时器使能标志

    /**
     * When true, buildText enlarges the three numbers by 1.2 times; false by default.
     */
    private boolean highlighted = false;

    /**
     * One span object per number, reused on every new builder buildText makes.
     */
    private final CharacterStyle hourStyle = new ForegroundColorSpan(Color.RED);//小时时分秒格式
    private final CharacterStyle minuteStyle = new ForegroundColorSpan(Color.RED);
    private final CharacterStyle secondStyle = new ForegroundColorSpan(Color.RED);

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Registers for the whole settings URI with descendants, so any settings change reruns
     * setFormat.
     */
    private void init(Context context) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        mFormatChangeObserver = new FormatChangeObserver();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        observerRegistered = true;

        setFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // The constructor already registered the observer, so the first attach skips this and only
        // an attach after a detach registers again.
        if (!observerRegistered) {
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, mFormatChangeObserver);
            observerRegistered = true;
            setFormat();
        }

        // A no-argument Handler binds to the looper of the calling thread, here the thread that
        // attaches the view.
        mHandler = new Handler();

        ticker = new ClockTicker(this);
        // Calling run directly makes the first tick happen synchronously during attach.
        ticker.run();

    }

    public boolean isHighlighted() {
        return highlighted;
    }


    /**
     * @param leftTimeArr HMS
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder buildText(long[] leftTimeArr) {
        // Expects at least three elements in hour, minute, second order, as toHMS returns.
        String strH = format(leftTimeArr[0]);
        String strM = format(leftTimeArr[1]);
        String strS = format(leftTimeArr[2]);
        // For {1, 5, 30} this gives "还有01时05分30秒".
        String strKilo = prefixText + strH + "时" + strM + "分" + strS + suffixText;
        SpannableStringBuilder style = new SpannableStringBuilder(strKilo);
        if (isHighlighted()) {
            // With that example the prefix has length 2, so hours span 2 to 4, minutes 5 to 7 and
            // seconds 8 to 10, each skipping one unit character.
            style.setSpan(new RelativeSizeSpan(1.2f), prefixText.length(), prefixText.length() + strH.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new RelativeSizeSpan(1.2f), prefixText.length() + strH.length() + "时".length(), prefixText.length() + strH.length() + "时".length() + strM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new RelativeSizeSpan(1.2f), prefixText.length() + strH.length() + "时".length() + strM.length() + "分".length(), prefixText.length() + strH.length() + "时".length() + strM.length() + "分".length() + strS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Colour spans are always set; the size spans above only when highlighted.
        style.setSpan(hourStyle, prefixText.length(), prefixText.length() + strH.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(minuteStyle, prefixText.length() + strH.length() + "时".length(), prefixText.length() + strH.length() + "时".length() + strM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(secondStyle, prefixText.length() + strH.length() + "时".length() + strM.length() + "分".length(), prefixText.length() + strH.length() + "时".length() + strM.length() + "分".length() + strS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * @param lefttime
     * @return HMS
     */
    public long[] toHMS(long lefttime) {
        // Integer division truncates, e.g. 3,930,000 ms gives h 1, m (3,930,000 − 3,600,000) /
        // 1000 / 60 = 5 and s 3930 − 3600 − 300 = 30.
        long h = (((lefttime / 1000) / 60) / 60);
        long m = (((lefttime - h * 60 * 60 * 1000) / 1000) / 60);
        long s = ((lefttime / 1000) - h * 60 * 60 - m * 60);
        // Negative input clamps to zero, e.g. −5000 ms gives h 0, m 0 and s −5, returned as 0.
        return new long[]{h < 0 ? 0 : h, m < 0 ? 0 : m, s < 0 ? 0 : s};
    }


    /**
     * Both callbacks get the clock and an int what; onTick also gets the remaining time, its split
     * array and the styled text.
     */
    public interface TickListener {

        // called with HMS
        void onTick(CustomDigitalClock clock, long leftTime, long[] HMS, SpannableStringBuilder leftTime1, int what);


        boolean isFinished(CustomDigitalClock clock, int what);
    }


    /**
     * Pads only one-character strings, so 7 becomes "07" while 100 stays "100" and −5 stays "-5".
     */
    public String format(long i) {
        String s = "" + i;
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observerRegistered) {
            getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
            observerRegistered = false;
        }

        detached = true;
        // Drops any ticks still queued on this attach's handler.
        mHandler.removeCallbacks(ticker);
    }

    /**
     * Pulls 12/24 mode from system settings
     */
    private boolean is24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    private void setFormat() {
        if (is24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

    /**
     * Update time format when settings has been changed during time ticking.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            // Notifications arrive on the looper of the thread that builds the observer.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    boolean detached = false;
    private String mFormat;
}
