/*
 * A SeekBar with a fixed 0–1000 scale that shows a playback position against a duration and
 * reports user drags to a PlayerControlListener. Callers set the duration first and then feed
 * positions through setPosition. beginDrag opens a drag, and endDrag closes it and reports the
 * chosen point as a fraction through onSeekTo. The tracking flag is shared between the two.
 */
package com.weltetia.app.mall.videolive.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BasePlayerSeekBar extends SeekBar {
    long duration;

    long position;
    protected boolean tracking = false;
    protected PlayerControlListener seekListener;

    private int progress;

    public final void setSeekListener(PlayerControlListener seekListener) {
        this.seekListener = seekListener;
    }

    public BasePlayerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Progress is per-mille. For example, position 30000 of duration 120000 becomes 250.
        setMax(1000);
        setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    public BasePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(1000);
        setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    public BasePlayerSeekBar(Context context) {
        super(context);
        setMax(1000);
        setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    public final void beginDrag() {
        // The tracking flag makes repeated calls harmless, so onSeekStart fires only once until
        // endDrag clears the flag.
        if (!tracking) {
            tracking = true;
            progress = getProgress();
            if (null != seekListener)
                seekListener.onSeekStart();
        }
    }

    public final void endDrag() {
        tracking = false;
        if (null != seekListener) {
            // The value is a fraction in 0..1. For example, progress 250 of max 1000 reports 0.25.
            seekListener.onSeekTo((float) getProgress() / getMax());
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public final void setPosition(long position) {
        this.position = position;
        // A zero duration, whether unset or unknown, would divide by zero, so the bar is reset to
        // 0 instead.
        if (duration != 0) {
            // The product getMax() * position is a long before the float division. For example,
            // 1000 * 45000 / 180000 = 250.0, which floors to 250.
            progress = (int) Math.floor((float) (getMax() * position) / duration);
            setProgress(progress);
        } else {
            setProgress(0);
        }
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }
}
