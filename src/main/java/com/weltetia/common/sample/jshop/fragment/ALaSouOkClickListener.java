/*
 * Click handler like ALaSouConfirmClickListener, but redirect is called first, before the
 * ShopCheckIn_ALaSou report and the mode-0 gotoSignPage call; the dialog is dismissed last.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ALaSouOkClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    ALaSouOkClickListener(JShopSignFragment signFragment, JDDialog dialog) {
        this.signFragment = signFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // redirect is unconditional here; no isRedirected check is made, unlike in the LookMore
        // listeners.
        signFragment.redirect();
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ALaSou", "", "", signFragment.mActivity,
            signFragment.shopId, "", "",
            "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        if (signFragment.signMode == 0) {
            signFragment.gotoSignPage();
        }
        dialog.dismiss();
    }
}
