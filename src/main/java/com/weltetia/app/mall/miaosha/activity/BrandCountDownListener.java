/*
 * Receives countdown ticks and writes the remaining hours, minutes and seconds into a
 * TimeDigitsDrawable as two-character strings, redrawing it after each tick. When the timer
 * finishes, it zeroes all three fields and then calls the brand activity's onCountdownFinished.
 * The drawable and the activity are fixed at construction and shared by both callbacks.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class BrandCountDownListener implements JDMiaoShaUtil.CountDownListener {
        final TimeDigitsDrawable drawable;
        final MiaoShaBrandInnerActivity activity;

        BrandCountDownListener(MiaoShaBrandInnerActivity activity, TimeDigitsDrawable drawable) {
            this.activity = activity;
            this.drawable = drawable;
        }

        @Override
        public boolean finish(MyCountdownTimer timer, long time, int index) {
            this.drawable.setHours("00");
            this.drawable.setMinutes("00");
            this.drawable.setSeconds("00");
            this.drawable.invalidateSelf();
            this.activity.onCountdownFinished();
            return false;
        }

        @Override
        public void changed(MyCountdownTimer timer, long time, long[] values, int index) {
            // values is read as hours, minutes and seconds at indexes 0 to 2. A null array skips
            // the update, which leaves the previous digits on screen.
            if (values != null) {
                try {
                    String text;
                    String hours = values[0] + "";
                    String minutes = values[1] + "";
                    String seconds = values[2] + "";
                    // Pads a single character with a leading zero: 7 becomes "07", while 12 stays
                    // "12".
                    if (hours.length() > 1) {
                        text = hours;
                    } else {
                        text = "0" + hours;
                    }
                    this.drawable.setHours(text);
                    if (minutes.length() > 1) {
                        text = minutes;
                    } else {
                        text = "0" + minutes;
                    }
                    this.drawable.setMinutes(text);
                    if (seconds.length() > 1) {
                        text = seconds;
                    } else {
                        text = "0" + seconds;
                    }
                    this.drawable.setSeconds(text);
                    this.drawable.invalidateSelf();
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
