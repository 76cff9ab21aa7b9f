/*
 * Click handler for the wallet row held by a HomeWalletViewHolder. Behind the isCanClick guard, it
 * runs the config's jump and hides the red dot on the holder's homeNext view. It then stores the
 * red-dot time for the config's functionId and version, and hides the adapter's arrow shade.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.viewholder.HomeWalletViewHolder;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;

final class WalletHolderClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;
    final HomeWalletViewHolder holder;

    WalletHolderClickListener(PersonalHomeAdapter adapter, HomeConfig config, HomeWalletViewHolder holder) {
        this.adapter = adapter;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            HomeJumpHelper.handleHomeConfig(adapter.activity, config);
            // Unlike ConfigItemClickListener, this also hides the dot on the bound view directly,
            // before the red-dot time is stored.
            holder.homeNext.setRedDotVisibility(View.GONE);
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            adapter.setArrowShadeVisibility(View.GONE, true);
        }
    }

}
