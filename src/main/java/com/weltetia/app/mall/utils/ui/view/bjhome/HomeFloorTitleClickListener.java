package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * Tapping the title bar's flipper opens the floor's "more" page (urlForMore) in the M page; a floor
 * without one does nothing.
 */
class HomeFloorTitleClickListener implements View.OnClickListener {
    final HomeFloorTitle title;
    final String urlForMore;

    HomeFloorTitleClickListener(HomeFloorTitle title, String urlForMore) {
        this.title = title;
        this.urlForMore = urlForMore;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(urlForMore) && CommonUtil.getInstance().isCanClick()) {
            CommonUtil.doForward(title.getContext(), urlForMore, new Bundle());
        }
    }
}
