/*
 * Click handler for a single HomeConfig entry: it passes the config to
 * HomeJumpHelper.handleHomeConfig to navigate from the adapter's activity, then hides the
 * adapter's arrow shade with setArrowShadeVisibility(View.GONE, true).
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * @Description: PersonalHomeAdapter内部点击监听类
 */
final class HomeConfigClickListener implements View.OnClickListener {
    final PersonalHomeAdapter homeAdapter;
    final HomeConfig config;

    HomeConfigClickListener(PersonalHomeAdapter adapter, HomeConfig config) {
        this.homeAdapter = adapter;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        HomeJumpHelper.handleHomeConfig(homeAdapter.activity, this.config);
        homeAdapter.setArrowShadeVisibility(View.GONE, true);
    }
}
