/*
 * Receives the result of AuthHttpManager's extended user-info query for MyWalletActivity. On
 * success it logs in debug builds and posts a WalletUserInfoUpdater that carries the response, so
 * the activity can apply it later. On error it only logs.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.corelib.utils.Log;

final class ExtUserInfoListener implements AuthHttpManager.ExtUserInfoCallback {
    final MyWalletActivity activity;

    ExtUserInfoListener(final MyWalletActivity ownerparams) {
        this.activity = ownerparams;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.app.mall.personel.home.content.AuthHttpManager.
     * ExtUserInfoCallback#onSuccess
     * (com.weltetia.common.entity.personal.ExtUserInfoResponse)
     */
    @Override
    public final void onSuccess(final ExtUserInfoResponse extUserInfo) {
        if (Log.D) {
            Log.d("MyWalletActivity", "GetExtUserInfo Successfully!");
        }
        // The response is applied through activity.post and is not applied in this callback.
        activity.post(new WalletUserInfoUpdater(this, extUserInfo));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.app.mall.personel.home.content.AuthHttpManager.
     * ExtUserInfoCallback#onError()
     */
    @Override
    public final void onError() {
        // A failed query leaves the wallet grid showing whatever it held before. Nothing here
        // retries.
        if (Log.D) {
            Log.d("MyWalletActivity", "GetExtUserInfo Failed!");
        }
    }

}
