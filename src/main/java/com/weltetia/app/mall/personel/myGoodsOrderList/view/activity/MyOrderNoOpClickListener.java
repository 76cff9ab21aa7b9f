/*
 * Click listener with an empty body; taps on a view it is set on have no effect.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;

final class MyOrderNoOpClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderNoOpClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
