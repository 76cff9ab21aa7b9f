/*
 * Click handler for one configured item: when CommonUtil allows the click, it hands the item's
 * HomeConfig to HomeJumpHelper, records a red-dot time for its functionId and reddotversion, then
 * hides the adapter's arrow shade.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.personal.HomeConfig;

final class ConfigItemClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;

    ConfigItemClickListener(PersonalHomeAdapter adapter, HomeConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // When isCanClick returns false, nothing happens at all, including the red-dot record.
        if (CommonUtil.getInstance().isCanClick()) {
            HomeJumpHelper.handleHomeConfig(adapter.activity, config);
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            adapter.setArrowShadeVisibility(View.GONE, true);
        }
    }

}
