package com.weltetia.app.mall.personel.wallet.view.activity;

import android.view.View;

/** The wallet title's back button: closes the page. */
final class BackClickListener implements View.OnClickListener {
    final WalletActivity activity;

    BackClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
