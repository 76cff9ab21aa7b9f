/*
 * A coupon image tile for the combined coupon floor that adds its own click handling, claim
 * request and two dialogs on top of BabelCouponImage. setClickAction picks one click listener when
 * the coupon's cpType is "1" and another for every other value. The click listeners, dialog button
 * handlers and claim callback are separate classes that are given this view. requestCoupon sends
 * the claim through CouponReceiver, and the result goes to the one callback the view holds.
 * getGuideDiaolog builds a confirm dialog from the floor's guide text, and createCouponDialog
 * builds the exchange dialog, whose button state depends on whether the user's held beans cover
 * the coupon's beanNum.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.presenter.action.CouponReceiver;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelCouponCombineImage extends BabelCouponImage {

    /**
     * One callback per view, created with the view and attached to every request this view sends.
     */
    private CouponCallback couponCallback =  new CombineCouponCallback(this);

    public BabelCouponCombineImage(@NonNull Context context, String pId, String fId) {
        super(context, pId, fId);
    }

    @Override
    public void setClickAction() {
        // The constant comes first in equals, so a null cpType falls to the default listener.
        if("1".equals(coupon.cpType)) {
            setOnClickListener(new CombineTypeOneClickListener(this));
        }
        else {
            setOnClickListener(new CombineDefaultClickListener(this));
        }
    }

    /**
     * 请求领取优惠券
     */
    final void requestCoupon() {
        // A new receiver is built for each request from the currently bound floor and coupon, and
        // eventId is passed along with the request.
        CouponReceiver receiver = new CouponReceiver(floorEntity, coupon);
        receiver.setCallback(couponCallback);
        receiver.request(getContext(), eventId);
    }

    /**
     * 确认领取
     */
    final Dialog getGuideDiaolog() {
        Context context = getContext();
        // The body text is the floor's iouGuideText, and the two button labels come from string
        // resources.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, floorEntity.p_couponGuideEntity.iouGuideText,
                getResources().getString(R.string.babel_coupon_guide_dialog_left), getResources().getString(R.string.babel_coupon_guide_dialog_right));
        // Each button listener is given both this view and the dialog.
        dialog.setOnLeftButtonClickListener(new CombineGuideLeftClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new CombineGuideRightClickListener(this, dialog));

        return dialog;
    }

    /**
     * 京豆券打开对话框
     */
    final Dialog createCouponDialog() {

        LayoutInflater factory = LayoutInflater.from(getContext());
        // The layout is inflated without a parent and then passed to the dialog factory as the
        // dialog content.
        View textEntryView = factory.inflate(R.layout.babel_coupon_dialog_content, null);

        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyleX(getContext(), textEntryView, new CombineCouponDialogListener(this));

        View wholeView = textEntryView.findViewById(R.id.dialog_coupon_layout);
        wholeView.setBackgroundResource(R.drawable.babel_coupon_dialog_blue);

        TextView amountView = (TextView) textEntryView.findViewById(com.weltetia.common.R.id.value);
        TextView condition = (TextView) textEntryView.findViewById(R.id.limit);
        TextView illus = (TextView) textEntryView.findViewById(R.id.scope);
        TextView expireDate = (TextView) textEntryView.findViewById(R.id.illus);
        TextView exchangeBtn = (TextView) textEntryView.findViewById(R.id.dialog_button);
        TextView userScore = (TextView) textEntryView.findViewById(R.id.jingdou_count);
        TextView yangjiao = (TextView) textEntryView.findViewById(R.id.yangjiao);
        TextView discount = (TextView) textEntryView.findViewById(R.id.discount);


        // couponStyle=3时显示折扣文案, 不显示阳角; 其他类型显示阳角
        if ("3".equals(coupon.couponStyle)) {
            discount.setVisibility(View.VISIBLE);
            yangjiao.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.GONE);
            yangjiao.setVisibility(View.VISIBLE);
        }

        amountView.setText(coupon.discount);
        FontsUtil.changeTextFont(amountView, 4097);
        condition.setText(coupon.limit);
        FontsUtil.changeTextFont(condition);
        illus.setText(coupon.scope);
        FontsUtil.changeTextFont(userScore);
        // When endTime is null or empty, the validity text keeps whatever the layout defines.
        if (!TextUtils.isEmpty(coupon.endTime)) {
            expireDate.setText(getResources().getString(R.string.babel_coupon_youxiaoqi) + coupon.endTime);
        }
        // The button text joins the pay label, the coupon's beanNum and the exchange label.
        exchangeBtn.setText(getResources().getString(R.string.babel_coupon_pay) + coupon.beanNum + getResources().getString(R.string.babel_coupon_jingdouduihuan));

        // Without user data or a held-beans value, the balance line stays unfilled and a default
        // listener handles the exchange.
        if (floorEntity.p_userData == null || TextUtils.isEmpty(floorEntity.p_userData.holdBeans)) {
            exchangeBtn.setOnClickListener(new CombineExchangeDefaultClickListener(this, dialog));
        } else {
            userScore.setText(getResources().getString(R.string.babel_coupon_jingdou_remain) + floorEntity.p_userData.holdBeans + getResources().getString(R.string.jing_dou));
            try {
                // Both counts are compared as ints. For example, holdBeans "500" against beanNum
                // "300" enables the red button, while "200" against "300" greys it out.
                int userJd = Integer.parseInt(floorEntity.p_userData.holdBeans);
                int couponJd = Integer.parseInt(coupon.beanNum);
                if (userJd >= couponJd) {
                    exchangeBtn.setBackgroundResource(R.drawable.babel_coupon_dialog_red_bg);
                    exchangeBtn.setOnClickListener(new CombineExchangeClickListener(this, dialog));
                } else {
                    exchangeBtn.setBackgroundResource(R.drawable.babel_coupon_dialog_gray_bg);
                    // No listener is attached in this branch, and the balance line is rewritten
                    // with the not-enough text in red.
                    exchangeBtn.setClickable(false);
                    userScore.setText(getResources().getString(R.string.babel_coupon_jingdou_remain) + floorEntity.p_userData.holdBeans + getResources().getString(R.string.jing_dou) + getResources().getString(R.string.babel_coupon_jingdou_not_enough));
                    userScore.setTextColor(getResources().getColor(com.jd.lib.un.video.R.color.c_F02B2B));
                }
            } catch (Exception e) {
                // If either count is not a valid int, such as null or a non-numeric string, the
                // button stays red and a fallback listener handles the click.
                exchangeBtn.setBackgroundResource(R.drawable.babel_coupon_dialog_red_bg);
                exchangeBtn.setOnClickListener(new CombineExchangeFallbackClickListener(this, dialog));
            }
        }
        return dialog;
    }
}
