/*
 * Follows the same coupon tap flow as CouponClickListener, but its login runnable posts the
 * floor's p_babelId, and logging uses p_activityId and p_pageId instead of the unprefixed fields.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponSecondClickListener implements View.OnClickListener {
    final BabelCouponLayout layout;
    final CouponEntity entity;
    final RelativeLayout layout1;

    CouponSecondClickListener(BabelCouponLayout layout, CouponEntity entity, RelativeLayout layout1) {
        this.layout = layout;
        this.entity = entity;
        this.layout1 = layout1;
    }

    @Override
    public void onClick(View v) {
        // Logged-in users claim at once; others get the login flow, whose runnable only posts a
        // refresh event and makes no claim.
        if (LoginUser.hasLogin()) {
            layout.getCoupon(entity, layout1);
        } else {
            CouponSecondLoginRunnable runnable = new CouponSecondLoginRunnable(this);
            LoginUser.getInstance().executeLoginRunnable(layout.context, runnable);
        }
        JDMtaUtils.onClick(layout.context, "Babel_Coupon", layout.mFloorEntity.p_activityId, entity.srv, layout.mFloorEntity.p_pageId);
    }
}
