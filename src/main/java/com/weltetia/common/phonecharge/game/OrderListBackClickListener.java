/*
 * Click handler that forwards any click to QBGameOrderListActivity.onTitleBack and ignores the
 * clicked view.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class OrderListBackClickListener implements View.OnClickListener {
    final QBGameOrderListActivity activity;

    OrderListBackClickListener(QBGameOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTitleBack();
    }
}
