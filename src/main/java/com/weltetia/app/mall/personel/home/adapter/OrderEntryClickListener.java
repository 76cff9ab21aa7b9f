/*
 * Handles taps on the order entry. After CommonUtil's isCanClick check, it navigates to the
 * config's target and hides the red dot on the holder's homeNext view. It also stores the config's
 * red-dot version so the dot counts as seen, and hides the adapter's arrow shade.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.viewholder.HomeOrderViewHolder;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * @Description: PersonalHomeAdapter内部点击监听类，处理订单入口的点击
 */
final class OrderEntryClickListener implements View.OnClickListener {

    final PersonalHomeAdapter homeAdapter;
    final HomeConfig config;
    final HomeOrderViewHolder holder;

    OrderEntryClickListener(PersonalHomeAdapter adapter, HomeConfig config, HomeOrderViewHolder holder) {
        this.homeAdapter = adapter;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A tap rejected by isCanClick leaves the red dot and its stored version unchanged.
        if (CommonUtil.getInstance().isCanClick()) {
            HomeJumpHelper.handleHomeConfig(homeAdapter.activity, this.config);
            this.holder.homeNext.setRedDotVisibility(View.GONE);
            RedDotStore.setRedDotTime(this.config.functionId, this.config.reddotversion);
            homeAdapter.setArrowShadeVisibility(View.GONE, true);
        }
    }
}
