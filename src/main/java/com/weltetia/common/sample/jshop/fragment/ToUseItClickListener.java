/*
 * Button handler that reports ShopCheckIn_ToUseIt with the fragment's points as its label, calls
 * toUseIt with shopId and venderId, and dismisses the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ToUseItClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final JDDialog dialog;

    ToUseItClickListener(JShopSignFragment signFragment, JDDialog dialog) {
        this.signFragment = signFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // String.valueOf turns points into the label, so points of 50 become "50".
        JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ToUseIt", String.valueOf(signFragment.points),
            "",
            signFragment.mActivity, signFragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        signFragment.toUseIt(signFragment.shopId, signFragment.venderId);
        dialog.dismiss();
    }
}
