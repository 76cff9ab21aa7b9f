/*
 * Reacts to the gift show-price checkbox. With a loaded order it redraws the money section;
 * without one it unchecks the box again. In both cases it logs an on or off event based on
 * isGiftUnchecked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

final class GiftPriceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewFillOrderActivity activity;
    
    GiftPriceCheckListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (null != activity.currentOrder) {
            activity.showMoneyInfoView();
        } else {
            activity.giftCheckBox.setChecked(false);
        }
        String param = activity.isGiftUnchecked() ? "off" : "on";// 未选中为off，选中为on
        activity.onClickEventWithPageId("Neworder_GiftShowPrice", param, "", "SettleAccounts_OrderNew");
    }
}
