/*
 * Click handler for one WalletItem in the wallet area. After the isCanClick guard, it runs the
 * config's jump and hides whichever red dot the item uses. It then records the red-dot time in
 * RedDotStore and hides the adapter's arrow shade. The same class serves both the normal and the
 * degraded wallet style, and PersonalInfoManager decides at click time which dot view is hidden.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.WalletItem;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.PersonalInfoManager;

final class WalletItemClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;
    final WalletItem walletItem;

    WalletItemClickListener(PersonalHomeAdapter adapter, HomeConfig config, WalletItem walletItem) {
        this.adapter = adapter;
        this.config = config;
        this.walletItem = walletItem;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            HomeJumpHelper.handleHomeConfig(adapter.activity, config);
            WalletItem walletItem = this.walletItem;
            // 钱包降级时隐藏降级样式的红点，否则隐藏普通红点
            if (PersonalInfoManager.getInstance().isAvailable() && PersonalInfoManager.getInstance().isQianbaoDegrade()) {
                walletItem.degradeRedPoint.setVisibility(View.GONE);
            } else {
                walletItem.redPoint.setVisibility(View.GONE);
            }
            // The red-dot time is stored in both branches, so the choice above only affects which
            // view is hidden.
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            adapter.setArrowShadeVisibility(View.GONE, true);
        }
    }

}
