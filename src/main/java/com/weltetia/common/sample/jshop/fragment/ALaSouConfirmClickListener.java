/*
 * Click handler for a JDDialog button. It reports ShopCheckIn_ALaSou, calls gotoSignPage when
 * signMode is 0, always calls redirect, and then dismisses the dialog it was built with.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ALaSouConfirmClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    ALaSouConfirmClickListener(JShopSignFragment signFragment, JDDialog dialog) {
        this.signFragment = signFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ALaSou", "", "", signFragment.mActivity,
            signFragment.shopId, "", "",
            "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        if (signFragment.signMode == 0) {
            signFragment.gotoSignPage();
        }
        // Unlike ALaSouDismissClickListener, redirect runs in every mode, and it runs after the
        // optional gotoSignPage call.
        signFragment.redirect();
        dialog.dismiss();
    }
}
