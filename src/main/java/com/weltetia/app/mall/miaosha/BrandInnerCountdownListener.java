/*
 * Shows a countdown in the three text slots of a TimeBlockDrawable and redraws it on each tick. On
 * finish it sets every slot to 00 before telling the activity the countdown ended.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.CountdownUtil;
import com.weltetia.app.mall.utils.ui.TimeBlockDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class BrandInnerCountdownListener implements CountdownUtil.CountdownListener {
    final MiaoShaBrandInnerActivity activity;
    final TimeBlockDrawable        drawable;

    BrandInnerCountdownListener(MiaoShaBrandInnerActivity activity, TimeBlockDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public final boolean finish(MyCountdownTimer timer, long t, int which) {
        drawable.setFirstText("00");
        drawable.setSecondText("00");
        drawable.setThirdText("00");
        drawable.invalidateSelf();

        activity.onCountdownEnd();
        return false;
    }

    @Override
    public final void changed(MyCountdownTimer timer, long t, long[] times, int which) {
        // A null array leaves the previous digits on screen.
        if (times == null) {
            return;
        }

        // An array shorter than three elements throws while being indexed, before any slot is set,
        // so the drawable stays unchanged. The exception is printed only when Log.D is set.
        try {
            String a = "" + times[0];
            String b = "" + times[1];
            String c = "" + times[2];
            // Single-digit values are left-padded, so 5 becomes 05, while 12 is kept as is.
            if (a.length() <= 1) {
                a = "0" + a;
            }
            if (b.length() <= 1) {
                b = "0" + b;
            }
            if (c.length() <= 1) {
                c = "0" + c;
            }
            drawable.setFirstText(a);
            drawable.setSecondText(b);
            drawable.setThirdText(c);
            drawable.invalidateSelf();
        } catch (Exception e) {
           if(Log.D){
               e.printStackTrace();
           }
        }
    }
}
