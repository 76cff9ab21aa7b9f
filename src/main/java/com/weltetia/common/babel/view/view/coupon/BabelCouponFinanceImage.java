/*
 * A coupon image tile for finance coupons. Every click goes to a single FinanceImageClickListener.
 * getGuideDiaolog builds the confirm dialog from the floor's guide text, with left and right
 * button handlers that are given this view and the dialog. The claim callback is created with the
 * view and kept in a package-visible field.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 领取图片金融券
 */
public class BabelCouponFinanceImage extends BabelCouponImage
{
    /**
     * 金融券领取回调
     */
    CouponCallback couponCallback = new FinanceCouponCallback(this);

    /**
     * BabelCouponFinanceView passes "Babel_FinanceCoupon" as pageId here.
     */
    public BabelCouponFinanceImage(@NonNull Context context, String pageId) {
        super(context, pageId);
    }

    /**
     * 设置点击事件
     */
    @Override
    public void setClickAction()
    {
        // No coupon field is checked here; the same listener is set for every coupon.
        setOnClickListener(new FinanceImageClickListener(this));
    }


    /**
     * 创建引导对话框.
     */
    final Dialog getGuideDiaolog() {
        Context context = getContext();
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, floorEntity.p_couponGuideEntity.iouGuideText,
                getResources().getString(R.string.babel_coupon_guide_dialog_left), getResources().getString(R.string.babel_coupon_guide_dialog_right));
        dialog.setOnLeftButtonClickListener(new FinanceGuideLeftClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new FinanceGuideRightClickListener(this, dialog));

        return dialog;
    }
}
