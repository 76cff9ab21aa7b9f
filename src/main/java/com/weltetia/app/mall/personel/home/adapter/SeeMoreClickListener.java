/*
 * Reports the "MyJD_Story_More" click with the entry's name, then jumps according to the config
 * item this listener was built with.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.CommunityEntry;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 圈子动态"查看更多"：上报后按 quanzidongtai 配置跳转
 */
final class SeeMoreClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final CommunityEntry entry;
    final HomeConfig config;

    SeeMoreClickListener(PersonalHomeAdapter adapter, CommunityEntry entry, HomeConfig config) {
        this.adapter = adapter;
        this.entry = entry;
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        // The report comes first, so it is sent even if the jump that follows fails or leaves the
        // page.
        HomeClickReporter.reportClickWithParam(adapter.activity, "MyJD_Story_More", entry.moreEntraceName);
        HomeJumpHelper.handleHomeConfig(adapter.activity, config);
    }
}
