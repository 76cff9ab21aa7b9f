/*
 * Handles a coupon tap. A logged-in user claims the coupon through the layout directly; otherwise
 * login is started with a runnable that posts a refresh event instead of claiming.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener implements View.OnClickListener {
    final BabelCouponLayout layout;
    final CouponEntity entity;
    final RelativeLayout layout1;

    CouponClickListener(BabelCouponLayout layout, CouponEntity entity, RelativeLayout layout1) {
        this.layout = layout;
        this.entity = entity;
        this.layout1 = layout1;
    }

    @Override
    public void onClick(View v) {
        if (LoginUser.hasLogin()) {
            layout.getCoupon(entity, layout1);
        } else {
            CouponLoginRunnable runnable = new CouponLoginRunnable(this);
            LoginUser.getInstance().executeLoginRunnable(layout.context, runnable);
        }
        // The click is logged in both branches, using the floor's activityId and pageId.
        JDMtaUtils.onClick(layout.context, "Babel_Coupon", layout.mFloorEntity.activityId, entity.srv, layout.mFloorEntity.pageId);
    }
}
