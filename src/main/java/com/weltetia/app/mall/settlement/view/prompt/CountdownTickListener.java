/*
 * Feeds countdown ticks into the dialog's three-box drawable. Each change writes hours, minutes
 * and seconds as labels and redraws, and finish resets all three boxes to "00".
 */
package com.weltetia.app.mall.settlement.view.prompt;

import com.weltetia.app.mall.settlement.view.PriceBreakdownDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountdownTickListener implements JDMiaoShaUtil.CountDownListener {
    private final OrderCountdownDialog owner;
    private final PriceBreakdownDrawable drawable;

    CountdownTickListener(OrderCountdownDialog owner, PriceBreakdownDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;

    }

    @Override
    public boolean finish(MyCountdownTimer myCountdownTimer, long leftTime, int seconds) {
        drawable.setFirstLabel("00");
        drawable.setSecondLabel("00");
        drawable.setThirdLabel("00");
        // invalidateSelf is what makes the hosting view repaint with the new labels.
        drawable.invalidateSelf();
        return false;
    }

    @Override
    public void changed(MyCountdownTimer myCountdownTimer, long leftTime, long[] longs, int seconds) {
        // A null array leaves the previous labels on screen.
        if(longs != null)
        {
            try
            {
                String strHour = longs[0] + "";
                String strMinute = longs[1] + "";
                String strSecond = longs[2] + "";
                // Only single-character values get a leading zero: 5 becomes "05", 12 stays "12",
                // and 100 keeps all three digits.
                strHour = strHour.length() <=1 ? "0" + strHour : strHour;
                strMinute = strMinute.length() <=1 ? "0" + strMinute : strMinute;
                strSecond = strSecond.length() <=1 ? "0" + strSecond : strSecond;
                drawable.setFirstLabel(strHour);
                drawable.setSecondLabel(strMinute);
                drawable.setThirdLabel(strSecond);
                drawable.invalidateSelf();
            }catch (Exception e){
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }
    }
}
