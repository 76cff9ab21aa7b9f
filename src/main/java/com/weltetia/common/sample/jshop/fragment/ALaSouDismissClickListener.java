/*
 * Click handler that reports ShopCheckIn_ALaSou, calls gotoSignPage only when signMode is 0, and
 * dismisses the given JDDialog without redirecting.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ALaSouDismissClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    ALaSouDismissClickListener(JShopSignFragment signFragment, JDDialog dialog) {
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
        // The dialog dismissed here is the one passed to the constructor, so this listener must be
        // attached to a button of that same dialog.
        dialog.dismiss();
    }
}
