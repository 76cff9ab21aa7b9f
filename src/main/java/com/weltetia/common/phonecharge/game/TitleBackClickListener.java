/*
 * Click handler that forwards any click to QBChargeActivity.onTitleBack and ignores the clicked
 * view.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    TitleBackClickListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTitleBack();
    }
}
