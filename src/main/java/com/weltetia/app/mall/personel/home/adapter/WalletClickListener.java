/*
 * Handles a tap on a wallet home entry. When the shared click gate allows it, the listener
 * navigates according to the entry's HomeConfig and hides the holder's red dot. It then records
 * the dot's function id and version in RedDotStore and tells the adapter to refresh its red-dot
 * state.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.app.mall.personel.home.viewholder.HomeWalletViewHolder;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 钱包模块点击事件.
 */
class WalletClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;
    final HomeWalletViewHolder holder;

    WalletClickListener(PersonalHomeAdapter adapter, final HomeConfig config, final HomeWalletViewHolder holder) {
        this.adapter = adapter;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tap is gated by CommonUtil's isCanClick. When the gate refuses, the whole tap is
        // ignored, including navigation and every red-dot update below.
        if (CommonUtil.getInstance().isCanClick()) {
            HomeConfigNavigator.handleConfigClick(adapter.activity, config);
            holder.homeNext.setRedDotVisibility(8);
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            adapter.updateRedDotState(8, true);
        }
    }
}
