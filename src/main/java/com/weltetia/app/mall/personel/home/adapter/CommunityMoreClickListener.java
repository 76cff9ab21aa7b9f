/*
 * Opens the community entry's top-right link through HomeJumpHelper, using the adapter's activity.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.entity.personal.CommunityEntry;

/**
 * 圈子动态右上角入口：打开入口链接
 */
final class CommunityMoreClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final CommunityEntry entry;

    CommunityMoreClickListener(PersonalHomeAdapter adapter, CommunityEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // The url is read from the entry when the click happens, and the entry was fixed when the
        // listener was built.
        HomeJumpHelper.openWebUrl(adapter.activity, entry.moreEntraceUrl);
    }
}
