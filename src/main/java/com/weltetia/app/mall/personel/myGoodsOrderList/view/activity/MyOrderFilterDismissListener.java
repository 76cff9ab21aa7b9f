/*
 * Puts the arrow drawable back at the right end of the title text when the filter popup closes.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.widget.PopupWindow;

import com.weltetia.app.mall.R;

final class MyOrderFilterDismissListener implements PopupWindow.OnDismissListener {
    final MyOrderListActivity activity;

    MyOrderFilterDismissListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The zeros mean no drawable on the left, top and bottom sides.
        activity.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_order_list_title_arrow, 0);
    }
}
