/*
 * Opens a coupon dialog for a logged-in user; otherwise it starts login with a CouponLoginRunnable
 * that later refreshes the coupon's module. In both cases the click is reported under the fixed
 * event ID Babel_Coupon.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CouponClickListener implements View.OnClickListener {
    final BabelCouponLayout couponLayout;
    final CouponEntity couponEntity;
    final RelativeLayout couponContainer;

    CouponClickListener(BabelCouponLayout couponLayout, CouponEntity couponEntity, RelativeLayout couponContainer) {
        this.couponLayout = couponLayout;
        this.couponEntity = couponEntity;
        this.couponContainer = couponContainer;
    }

    @Override
    public void onClick(View view) {
        if (LoginUser.hasLogin()) {
            Dialog dialog = couponLayout.getDiaolog(couponEntity, couponContainer);
            // A tap outside the dialog dismisses it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            CouponLoginRunnable loginRunnable = new CouponLoginRunnable(this);
            // couponLayout.context must implement IMyActivity or the cast throws; the runnable
            // keeps this listener so it can reach the layout's floor entity.
            LoginUser.getInstance().executeLoginRunnable((IMyActivity) couponLayout.context, loginRunnable);
        }
        JDMtaUtils.onClick(couponLayout.context, "Babel_Coupon",couponLayout.mFloorEntity.p_activityId,couponEntity.srv,couponLayout.mFloorEntity.p_pageId);
    }
}
