/*
 * Opens the random-selection popup and records the tap as a click event for this lottery.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent$EventID;
import com.jd.lottery.lib.tools.maidian.MaiDian;

    class NewShiShiCaiActivity$6 implements View.OnClickListener
    {
        public void onClick(View view)
        {
            activity.showRandomPopupWindow();
            // The event carries the Lottery_RandomSet id and the NewShiCai value as a string. The
            // other arguments are left as empty strings or null.
            MaiDian.sendClickPoint(activity, "", null, "", "onClick", LotteryMaiDianEvent$EventID.Lottery_RandomSet,
                    String.valueOf(LotteryType.NewShiCai.getValue()), null);
        }
        NewShiShiCaiActivity$6( final NewShiShiCaiActivity activity){
            this.activity =activity;
        }
    private final NewShiShiCaiActivity activity;
    }
