/*
 * Fills the member page from activity.memberEntity after a successful request. It first shows or
 * hides the shop rules list and makes contentView visible. It then picks one of three layouts:
 * logged out, logged in but not a member, or member. The member branch fills the name, star
 * rating, discount, spending and order counts, and shows either next-level tips or the top-level
 * panel depending on levelAtShop.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.utils.JDImageUtils;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;

final class MemberDataRunnable implements Runnable {
    final MemberDataListener listener;

    MemberDataRunnable(MemberDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //显示会员制度,无数据时不显示
        if ((listener.activity.memberEntity.shopRules != null)
                && (!listener.activity.memberEntity.shopRules.isEmpty())) {
            // setData hands the rules list to systemAdapter, and notifyDataSetChanged then makes
            // the list redraw with it.
            listener.activity.memberRuleView.setVisibility(View.VISIBLE);
            listener.activity.systemAdapter.setData(listener.activity.memberEntity.shopRules);
            listener.activity.systemAdapter.notifyDataSetChanged();
        } else
            listener.activity.memberRuleView.setVisibility(View.GONE);


        // contentView is made visible in every case, including the logged-out branch.
        listener.activity.contentView.setVisibility(View.VISIBLE);
        // 已登录
        if (LoginUserBase.hasLogin()) {
            // 未开通会员
            if (!listener.activity.memberEntity.isMember) {
                // 加载头像
                JDImageUtils.displayImage(listener.activity.memberEntity.yunMidImageUrl, listener.activity.userImage);

                // Non-members get the avatar in userImage and the nickname in userPin. Members use
                // memberImage and customerPin instead.
                listener.activity.userPin.setText(listener.activity.memberEntity.nickname);

                // Every setLayoutsVisibility call passes the same nine views. Only which message and grade
                // layouts come first differs by branch, so keep each branch's argument order.
                listener.activity.setLayoutsVisibility(listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.systemLayout, listener.activity.systemListView, listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.errorLayout);
            } else
            // 已开通会员
            {
                // 加载头像
                JDImageUtils.displayImage(listener.activity.memberEntity.yunMidImageUrl, listener.activity.memberImage);

                listener.activity.memberPin.setText(listener.activity.memberEntity.customerPin);
                // levelAtShop is used directly as the star count in memberScore.
                listener.activity.memberScore.setRating(listener.activity.memberEntity.levelAtShop);
                String discount = listener.activity.memberEntity.discount;
                // The literal string "null" is treated like an empty discount, so such a value
                // shows memberDiscountNone rather than printing that word.
                if (!TextUtils.isEmpty(discount) && !discount.equals("null")) {
                    listener.activity.memberDiscountNone.setVisibility(View.GONE);
                    listener.activity.memberDiscountLayout.setVisibility(View.VISIBLE);
                    listener.activity.memberDiscountNum.setText(discount);
                } else {
                    listener.activity.memberDiscountLayout.setVisibility(View.GONE);
                    listener.activity.memberDiscountNone.setVisibility(View.VISIBLE);
                }
                //交易金额 消费情况
                JshopMemberActivity.setTextOrEmpty(listener.activity.memberConsumption, listener.activity.memberEntity.tradeAmount);
                //订单量
                JshopMemberActivity.setTextOrEmpty(listener.activity.orderNumber, listener.activity.memberEntity.tradeCount);

                //若处于5级,显示满级,若不满,显示升级说明
                if ((listener.activity.memberEntity.levelAtShop > 0)
                        && (listener.activity.memberEntity.levelAtShop < 5)) {
                    // Levels 1 to 4 show the next-level panel. For example, level 3 passes "4" to
                    // chineseNumeral for memberNextScore and into jshop_rule_mem_tips along with
                    // orderPrice and orderCount, and highlightText gets the same two values.
                    listener.activity.rightsTopestLayout.setVisibility(View.GONE);
                    listener.activity.rightsNormalLayout.setVisibility(View.VISIBLE);
                    //下级
                    listener.activity.memberNextScore.setText(JshopMemberActivity.chineseNumeral(String.valueOf(1 + listener.activity.memberEntity.levelAtShop)));
                    listener.activity.memberTips.setText(listener.activity.getString(R.string.jshop_rule_mem_tips, new Object[]{listener.activity.memberEntity.orderPrice, listener.activity.memberEntity.orderCount, JshopMemberActivity.chineseNumeral(String.valueOf(1 + listener.activity.memberEntity.levelAtShop))}));
                    listener.activity.highlightText(listener.activity.memberTips, listener.activity.memberEntity.orderPrice, listener.activity.memberEntity.orderCount);
                } else if (listener.activity.memberEntity.levelAtShop == 5) {
                    // Level 5 shows the top-level panel. Level 0, a negative level or one above 5
                    // touches neither rights layout, so both keep their earlier visibility.
                    listener.activity.rightsNormalLayout.setVisibility(View.GONE);
                    listener.activity.rightsTopestLayout.setVisibility(View.VISIBLE);
                }
                //下一级需要消费金额 需要交易订单量
                JshopMemberActivity.setTextOrEmpty(listener.activity.needBuyMoney, listener.activity.memberEntity.orderPrice);
                JshopMemberActivity.setTextOrEmpty(listener.activity.needOrderNumber, listener.activity.memberEntity.orderCount);


                // In the member branch, memberMsgLayout and memberGradeLayout lead the argument
                // list.
                listener.activity.setLayoutsVisibility(listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.systemLayout, listener.activity.systemListView, listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.errorLayout);
            }//未登录 执行此处
        } else {

            // Logged-out users get no memberEntity fields drawn beyond the rules list; only the
            // layout switch runs, led by unloginMsgLayout and unloginGradeLayout.
            listener.activity.setLayoutsVisibility(listener.activity.unloginMsgLayout, listener.activity.unloginGradeLayout, listener.activity.systemLayout, listener.activity.systemListView, listener.activity.loginMsgLayout, listener.activity.loginGradeLayout, listener.activity.memberMsgLayout, listener.activity.memberGradeLayout, listener.activity.errorLayout);
        }
    }
}
