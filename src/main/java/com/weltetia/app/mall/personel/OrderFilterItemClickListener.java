/*
 * Each listener holds the JdOrderStat of its own view and, on click, hands it to the activity's
 * static onOrderStatClick, ignoring the clicked view.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.JdOrderStat;

/**
 * A tapped order type opens its page.
 */
final class OrderFilterItemClickListener implements View.OnClickListener {
    final MyGoodsOrderFilterActivity activity;
    final JdOrderStat stat;

    OrderFilterItemClickListener(MyGoodsOrderFilterActivity activity, JdOrderStat stat) {
        this.activity = activity;
        this.stat = stat;
    }

    @Override
    public final void onClick(View view) {
        MyGoodsOrderFilterActivity.onOrderStatClick(activity, stat);
    }
}
