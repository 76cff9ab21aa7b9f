/*
 * Click handler for the title bar's back button that hands the click to the activity's
 * onTitleBack.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class SoldOutTitleBackClickListener implements View.OnClickListener {
    final MiaoShaSoldOutActivity activity;

    SoldOutTitleBackClickListener(MiaoShaSoldOutActivity miaoShaSoldOutActivity) {
        this.activity = miaoShaSoldOutActivity;
    }

    public final void onClick(View view) {
        this.activity.onTitleBack();
    }
}
