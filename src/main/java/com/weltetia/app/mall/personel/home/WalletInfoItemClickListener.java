/*
 * Handles a click on one item in the wallet info row. It records the item's reddotversion as seen,
 * hides that item's red dot and then navigates through HomeJumpHelper with the item's HomeConfig.
 * bindWalletConfig creates one for each bound info view.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;

final class WalletInfoItemClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    final HomeConfig config;
    final PersonalWalletInfoItem item;

    /**
     * The config and the view are the pair bound together in bindWalletConfig, so the click clears
     * the dot on the same view that showed it.
     */
    WalletInfoItemClickListener(final MyWalletActivity ownerparams, final HomeConfig config, final PersonalWalletInfoItem item) {
        this.activity = ownerparams;
        this.config = config;
        this.item = item;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        //更新版本
        RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
        // The dot is hidden at once. On the next bind, the stored version keeps it hidden unless
        // the config's reddotversion has increased.
        item.setRedDotVisibility(View.GONE);
        //商城入口配置跳转
        HomeJumpHelper.handleHomeConfigWithIndex(activity, config, MyWalletActivity.WalletItemSource.WALLET_ITEMS);
    }
}
