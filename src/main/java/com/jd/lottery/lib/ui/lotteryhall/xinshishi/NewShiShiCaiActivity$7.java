/*
 * Opens the winning-numbers list for NewShiCai from the activity.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.awardannounce.WinningNumbersListActivity;

    class NewShiShiCaiActivity$7 implements View.OnClickListener
    {
        NewShiShiCaiActivity$7(final NewShiShiCaiActivity activity){
            this.activity = activity;
        }
        public void onClick(View view)
        {
            // The third argument is always true here; what it does is decided inside
            // WinningNumbersListActivity.launch.
            WinningNumbersListActivity.launch(activity, LotteryType.NewShiCai, true);
        }
        private final NewShiShiCaiActivity activity;
    }
