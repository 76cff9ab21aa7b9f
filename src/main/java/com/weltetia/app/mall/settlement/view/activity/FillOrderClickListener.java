/*
 * Click handler that sends any click on its view to the activity's onSubmitClick, whatever view
 * was clicked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class FillOrderClickListener implements View.OnClickListener {
    final NewFillOrderActivity fillOrderActivity;

    FillOrderClickListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.fillOrderActivity.onSubmitClick();
    }
}
