/*
 * Click handler that shows the activity's moreMenu, which is looked up at click time.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 标题栏的“更多”：弹出菜单
 */
class MoreButtonClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    MoreButtonClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.show();
    }
}
