/*
 * Handles a tap on a coupon. A logged-in user claims it at once through the layout. Otherwise a
 * ModuleRefreshRunnable wrapping this listener goes to the login helper. The click is reported to
 * analytics in both cases, using the layout's floor entity and this coupon's srv value.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 领取优惠券
 */
class CouponClickListener3 implements View.OnClickListener {

    final CouponEntity entity;
    final BabelCouponLayout layout;
    final RelativeLayout contentView;

    CouponClickListener3(BabelCouponLayout layout, CouponEntity entity, RelativeLayout contentView) {
        this.layout = layout;
        this.entity = entity;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            layout.getCoupon(entity, contentView);
        } else {
            ModuleRefreshRunnable mModuleRefreshRunnable = new ModuleRefreshRunnable(this);
            // The cast needs the layout's context to be an IMyActivity, or a ClassCastException is
            // thrown.
            LoginUser.getInstance().executeLoginRunnable((IMyActivity) layout.context, mModuleRefreshRunnable);
        }

        // This needs layout.mFloorEntity to be non-null, even when the user is not logged in.
        JDMtaUtils.onClick(layout.context, "Babel_Coupon", layout.mFloorEntity.p_activityId,
                entity.srv, layout.mFloorEntity.p_pageId);
    }
}
