/*
 * Drives one tick of a countdown for CustomDigitalClock. Each run works out how long remains until
 * the clock's end time and shows it unless the clock is paused. When time runs out, it shows zero
 * and lets the listener decide whether the clock stops. Each run reposts the clock's ticker so
 * that the next tick lands on a whole uptime second.
 */
package com.weltetia.app.mall.utils.ui;

import android.os.SystemClock;
import android.text.SpannableStringBuilder;

import com.weltetia.corelib.utils.Log;

final class ClockTickRunnable implements Runnable
{
    final CustomDigitalClock clock;

    ClockTickRunnable(CustomDigitalClock clock)
    {
        this.clock = clock;
    }
    
    @Override
    public final void run()
    {
        // Once detached is set, a run neither updates nor reposts, and that is what ends the loop.
        if (!clock.detached)
        {
            long now = System.currentTimeMillis();
            long when = clock.endTime - now;
            long[] diffValues = CustomDigitalClock.toHMS(when);
            SpannableStringBuilder text = clock.buildText(diffValues);
            if (clock.listener != null)
            {
                CustomDigitalClock.TickListener listener = clock.listener;
                int what = clock.what;
            }
            if (when <= 0)
            {
                if (Log.D)
                {
                    Log.d("CustomDigitalClock", " -->> 计时结束");
                }
                // we count down to return to 0:00
                if (!clock.paused)
                {
                    clock.setText(clock.buildText(CustomDigitalClock.toHMS(0)));
                }
                if (null != clock.listener)
                {
                    CustomDigitalClock.TickListener listener = clock.listener;
                    int what = clock.what;
                    clock.detached = listener.isFinished();
                }
                // When the listener reports finished, detaching happens here, yet this run still
                // reposts below; the next run then returns at once.
                if (clock.detached)
                {
                    clock.onDetachedFromWindow();
                }
            }
            else
            {
                if (!clock.paused)
                {
                    clock.setText(text);
                }
            }
            
            clock.invalidate();
            // Wait until the next second
            long upMillis = SystemClock.uptimeMillis();
            // Rounds up to the next whole second: uptime 12345 gives 12345 + 655 = 13000.
            long next = upMillis + (1000 - upMillis % 1000);
            
            clock.mHandler.postAtTime(clock.ticker, next);
        }
    }
    
}
