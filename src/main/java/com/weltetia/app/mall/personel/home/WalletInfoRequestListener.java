/*
 * Receives the outcome of the personal-info request that MyWalletActivity.refreshUserInfo starts.
 * When the request ends, it posts a WalletBalanceRefresher to the activity, which pushes balances
 * into the wallet info views. An error is only logged.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;

final class WalletInfoRequestListener implements PersonalInfoManager.PersonalInfoRequestListener {
    final MyWalletActivity activity;

    WalletInfoRequestListener(final MyWalletActivity ownerparams) {
        this.activity = ownerparams;
    }
    
    

    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.common.utils.PersonalInfoManager.
     * PersonalInfoRequestListener#onEnd()
     */
    @Override
    public final void onEnd() {
        // The refresher checks on its own whether the info is available, so this callback does not
        // inspect the result.
        activity.post(new WalletBalanceRefresher(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.weltetia.common.utils.PersonalInfoManager.
     * PersonalInfoRequestListener#onError()
     */
    @Override
    public final void onError() {
        // The message is logged only when Log.D is on. The views keep their current values.
        if (Log.D) {
            Log.e("MyWalletActivity", "queryNewUserInfo error!");
        }
    }

}
