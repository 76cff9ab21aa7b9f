/*
 * Handles taps on the VIP title. For a non-null config, it stores the red-dot version as seen and
 * resets vipTitle to the bg_user_info_vip background with 1dp left and 3dp right padding. It then
 * navigates to the config's target and hides the adapter's arrow shade.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * @Description: PersonalHomeAdapter内的内部点击监听类, 处理VIP相关按钮点击
 */
final class  VipClickListener implements View.OnClickListener {

    final PersonalHomeAdapter homeAdapter;
    final HomeConfig config;
    final HomeUserInfoViewHolder holder;

    VipClickListener(PersonalHomeAdapter adapter, HomeConfig config, HomeUserInfoViewHolder holder) {
        this.homeAdapter = adapter;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.config != null) {
            RedDotStore.setRedDotTime(this.config.functionId, this.config.reddotversion);
            this.holder.vipTitle.setBackgroundDrawable(homeAdapter.activity.getResources().getDrawable(R.drawable.bg_user_info_vip));
            // setBackgroundDrawable can replace the view's padding with the drawable's own, so the
            // padding is set after it.
            this.holder.vipTitle.setPadding(DPIUtil.dip2px(1.0f), 0, DPIUtil.dip2px(3.0f), 0);
        }
        HomeJumpHelper.handleHomeConfig(homeAdapter.activity, this.config);
        homeAdapter.setArrowShadeVisibility(View.GONE, true);
    }
}
