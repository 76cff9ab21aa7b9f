/*
 * Handles cancellation of a dialog by sending a ShopCheckIn_ALaSou event through JDMtaUtils,
 * calling gotoSignPage in one mode, and then dismissing the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.DialogInterface;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ALaSouCancelListener implements DialogInterface.OnCancelListener {

    final JShopSignFragment signFragment;

    ALaSouCancelListener(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ALaSou", "", "", signFragment.mActivity,
            signFragment.shopId, "", "",
            "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        // gotoSignPage runs only when signMode is 0; in any other mode the cancel only reports and
        // dismisses.
        if (signFragment.signMode == 0) {
            signFragment.gotoSignPage();
        }
        dialogInterface.dismiss();
    }
}
