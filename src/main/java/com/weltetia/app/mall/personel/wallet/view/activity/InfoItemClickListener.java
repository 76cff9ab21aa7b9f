/*
 * Built once per entry of the wallet's info row with the page, the entry's config and its view. On
 * each tap it first stores the config's red-dot version under its function id, then hides that
 * view's dot at once, and only then hands the config to the home jump helper with index 1.
 */
package com.weltetia.app.mall.personel.wallet.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.PersonalWalletInfoItem;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;

/** An item of the wallet's info row: marks its red dot seen, hides it and opens the item's target. */
final class InfoItemClickListener implements View.OnClickListener {
    final WalletActivity activity;
    final HomeConfig config;
    final PersonalWalletInfoItem item;

    InfoItemClickListener(WalletActivity activity, HomeConfig config, PersonalWalletInfoItem item) {
        this.activity = activity;
        this.config = config;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
        item.setRedDotVisibility(View.GONE);
        HomeJumpHelper.handleHomeConfigWithIndex(activity, config, 1);
    }
}
