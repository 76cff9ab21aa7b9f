package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;

/**
 * Fills the member page from memberShopInfo in three states: logged out, logged in without
 * membership, and member.
 */
final class MemberDataRunnable implements Runnable {
    final MemberDataListener listener;

    MemberDataRunnable(MemberDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //显示会员制度,无数据时不显示
        if ((listener.activity.memberShopInfo.shopRules != null)
                && (!listener.activity.memberShopInfo.shopRules.isEmpty())) {
            listener.activity.memberRuleView.setVisibility(View.VISIBLE);
            // The adapter gets the new list before notifyDataSetChanged so the list redraws with
            // it.
            listener.activity.memberSystemAdapter.setData(listener.activity.memberShopInfo.shopRules);
            listener.activity.memberSystemAdapter.notifyDataSetChanged();
        } else
            listener.activity.memberRuleView.setVisibility(View.GONE);


        listener.activity.contentLayout.setVisibility(View.VISIBLE);
        // 已登录
        if (LoginUserBase.hasLogin()) {
            // 未开通会员
            if (!listener.activity.memberShopInfo.isMember) {
                // 加载头像
                listener.activity.loadUserImage(listener.activity.userImage, listener.activity.memberShopInfo.yunMidImageUrl);

                listener.activity.userCustomerPin.setText(listener.activity.memberShopInfo.nickname);

                // Every access$8500 call passes the same nine views. Only which message and grade
                // layouts come first differs by branch, so keep each branch's argument order.
                JshopMemberActivity.access$8500(listener.activity, listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.memberSystemLayout, listener.activity.memberSystemListView, listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.errorLayout);
            } else
            // 已开通会员
            {
                // 加载头像
                listener.activity.loadUserImage(listener.activity.memberImage, listener.activity.memberShopInfo.yunMidImageUrl);

                listener.activity.memberCustomerPin.setText(listener.activity.memberShopInfo.customerPin);
                listener.activity.memberScoreBar.setRating(listener.activity.memberShopInfo.levelAtShop);
                String discount = listener.activity.memberShopInfo.discount;
                // A literal "null" string counts as no discount, the same as an empty value.
                if (!TextUtils.isEmpty(discount) && !discount.equals("null")) {
                    listener.activity.memberDiscountNone.setVisibility(View.GONE);
                    listener.activity.memberDiscountLayout.setVisibility(View.VISIBLE);
                    listener.activity.memberDiscountNum.setText(discount);
                } else {
                    listener.activity.memberDiscountLayout.setVisibility(View.GONE);
                    listener.activity.memberDiscountNone.setVisibility(View.VISIBLE);
                }
                //交易金额 消费情况
                JshopMemberActivity.setTextIfValid(listener.activity.memberConsumption, listener.activity.memberShopInfo.tradeAmount);
                //订单量
                JshopMemberActivity.setTextIfValid(listener.activity.orderNumber, listener.activity.memberShopInfo.tradeCount);

                //若处于5级,显示满级,若不满,显示升级说明
                if ((listener.activity.memberShopInfo.levelAtShop > 0)
                        && (listener.activity.memberShopInfo.levelAtShop < 5)) {
                    listener.activity.memberRightsTopestLayout.setVisibility(View.GONE);
                    listener.activity.memberRightsNormalLayout.setVisibility(View.VISIBLE);
                    //下级
                    listener.activity.memberNextScore.setText(JshopMemberActivity.access$8400(listener.activity, String.valueOf(1 + listener.activity.memberShopInfo.levelAtShop)));
                    // Format arguments are the required order price, the order count and the
                    // next-level label, in that order.
                    listener.activity.memberTipsText.setText(listener.activity.getString(R.string.jshop_rule_mem_tips, new Object[]{listener.activity.memberShopInfo.orderPrice, listener.activity.memberShopInfo.orderCount, JshopMemberActivity.access$8400(listener.activity, String.valueOf(1 + listener.activity.memberShopInfo.levelAtShop))}));
                    JshopMemberActivity.access$8600(listener.activity, listener.activity.memberTipsText, listener.activity.memberShopInfo.orderPrice, listener.activity.memberShopInfo.orderCount);
                } else if (listener.activity.memberShopInfo.levelAtShop == 5) {
                    listener.activity.memberRightsNormalLayout.setVisibility(View.GONE);
                    listener.activity.memberRightsTopestLayout.setVisibility(View.VISIBLE);
                }
                //下一级需要消费金额 需要交易订单量
                JshopMemberActivity.setTextIfValid(listener.activity.needBuyMoney, listener.activity.memberShopInfo.orderPrice);
                JshopMemberActivity.setTextIfValid(listener.activity.needOrderNumber, listener.activity.memberShopInfo.orderCount);


                // In the member branch the member message and grade layouts lead; the logged-in
                // ones move to the end.
                JshopMemberActivity.access$8500(listener.activity, listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.memberSystemLayout, listener.activity.memberSystemListView, listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.errorLayout);
            }//未登录 执行此处
        } else {

            // In the logged-out branch the unlogin layouts lead the argument list.
            JshopMemberActivity.access$8500(listener.activity, listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.memberSystemLayout, listener.activity.memberSystemListView, listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.errorLayout);
        }
    }
}
