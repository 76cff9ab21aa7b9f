/*
 * Button handler that reports a ShopCheckIn_ToShopCart click, opens the shop cart for the
 * fragment's wareId with the given tips, and dismisses the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ToShopCartClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;
    final String tips;
    final JDDialog dialog;

    ToShopCartClickListener(JShopSignFragment signFragment, String tips, JDDialog dialog) {
        this.signFragment = signFragment;
        this.tips = tips;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 点击统计
        try {
            // The label is "专享_" + wareId + "_" + source, so wareId "123" and source "2" give
            // "专享_123_2". A failure here is caught, so the cart navigation still happens.
            JDMtaUtils.sendCommonData(signFragment.mActivity, "ShopCheckIn_ToShopCart",
                    "专享_" + signFragment.wareId + "_" + signFragment.source, "", signFragment.mActivity,
                    signFragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", signFragment.shopId);

        } catch (Exception e) {
            // The stack trace is printed only when Log.D is on.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        signFragment.gotoShopCart(signFragment.wareId, tips);
        dialog.dismiss();
    }
}
