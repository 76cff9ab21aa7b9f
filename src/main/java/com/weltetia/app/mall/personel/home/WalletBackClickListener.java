/*
 * Click listener that forwards any click on its view to MyWalletActivity.onTitleBack.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

final class WalletBackClickListener
        implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletBackClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.onTitleBack();
    }
}
