/*
 * Behaves exactly like ALaSouCancelListener on dialog cancel: it reports ShopCheckIn_ALaSou with
 * shopId on the ShopCheckIn_ShopCheckInMain page, calls gotoSignPage only in mode 0, and then
 * dismisses.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.DialogInterface;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ALaSouCancelTrackListener implements DialogInterface.OnCancelListener {

    final JShopSignFragment signFragment;

    ALaSouCancelTrackListener(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ALaSou", "", "", signFragment.mActivity,
            signFragment.shopId, "", "",
            "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        // The mode check stops non-zero signMode values from triggering gotoSignPage on a cancel.
        if (signFragment.signMode == 0) {
            signFragment.gotoSignPage();
        }
        dialogInterface.dismiss();
    }
}
