/*
 * Adds the entry in the bet content fragment to the cart, then refreshes the cart count shown by
 * the activity.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

    class NewShiShiCaiActivity$3 implements View.OnClickListener
    {
        public void onClick(View view)
        {
            activity.mBetContentFragment.addLottery();
            // This must run after addLottery, so the count is read from the basket's NewShiCai
            // list once the add step has finished.
            activity.updateCountInCart(LotteryBasket.getInstance().getLotterys(LotteryType.NewShiCai));
        }

        NewShiShiCaiActivity$3( final NewShiShiCaiActivity activity)
        {
            this.activity = activity;
        }
        final NewShiShiCaiActivity activity;
    }
