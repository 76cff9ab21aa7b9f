/*
 * Handles taps in the personal info page's horizontal extra-info row: an item opens through
 * HomeJumpHelper with its index, and the trailing item acts like the notice cover.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.info.presenter.adapter.InfoHorAdapter;
import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

/**
 * 补充信息横排：点一项打开它的页面（回来后重新取配置），点末尾同点封面
 */
final class HorItemClickListener implements InfoHorAdapter.OnInfoItemClickListener {

    final PersonalInfoActivity activity;

    HorItemClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View item, List<HomeConfig> data, int position) {
        // Out-of-range positions and null lists or entries are ignored, and needsReload is set
        // only when a jump happens.
        if (data != null && position >= 0 && position < data.size() && data.get(position) != null) {
            activity.needsReload = true;
            HomeJumpHelper.handleHomeConfigWithIndex(activity, data.get(position), position);
        }
    }

    @Override
    public void onEndClick(View item, List<HomeConfig> data, int position) {
        activity.handleNoticeCoverClick();
    }
}
