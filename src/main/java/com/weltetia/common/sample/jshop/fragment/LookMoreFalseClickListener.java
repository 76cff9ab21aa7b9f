/*
 * Click handler that reports ShopCheckIn_GoLookMore with the label "false" and then leaves the
 * sign page through exitSignPage.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LookMoreFalseClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;

    LookMoreFalseClickListener(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_GoLookMore", "false", "", signFragment.mActivity,
            signFragment.shopId,
            "", "", "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        // No dialog is held or dismissed here, and no signMode check is made, unlike in
        // LookMoreTrueClickListener.
        signFragment.exitSignPage();
    }
}
