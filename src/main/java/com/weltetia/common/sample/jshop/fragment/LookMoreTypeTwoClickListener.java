/*
 * Same flow as LookMoreTrueClickListener with the label "2": it reports ShopCheckIn_GoLookMore,
 * calls gotoSignPage only in signMode 0, redirects unless already redirected, then dismisses the
 * dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LookMoreTypeTwoClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    LookMoreTypeTwoClickListener(JShopSignFragment signFragment, JDDialog dialog) {
        this.signFragment = signFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_GoLookMore", "2", "", signFragment.mActivity,
            signFragment.shopId,
            "", "", "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        if (signFragment.signMode == 0) {
            signFragment.gotoSignPage();
        }
        // The sign step is attempted before the redirect check, and the dialog is dismissed
        // whether or not redirect ran.
        if (!signFragment.isRedirected()) {
            signFragment.redirect();
        }
        dialog.dismiss();
    }
}
