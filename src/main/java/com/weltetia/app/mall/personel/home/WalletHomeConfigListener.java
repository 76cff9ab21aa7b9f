/*
 * Callback for the wallet screen's home config request. On success it logs the result and posts a
 * WalletHomeConfigTask to the activity to bind the config. A failure is only logged, and only when
 * Log.D is set.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.corelib.utils.Log;

final class WalletHomeConfigListener
        implements HomeConfigManager.HomeConfigCallback {
    final MyWalletActivity activity;

    WalletHomeConfigListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public final void onError() {
        if (Log.D) {
            Log.e("MyWalletActivity", "Get HomeConfig info error!!!");
        }
    }

    public final void onLoaded() {
        // This info log has no Log.D guard, so it is written on every success.
        Log.i("MyWalletActivity", "Request HomeConfig success!");
        this.activity.post(new WalletHomeConfigTask(this));
    }
}
