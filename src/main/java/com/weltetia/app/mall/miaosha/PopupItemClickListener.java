package com.weltetia.app.mall.miaosha;

import android.view.View;

/**
 * A dropdown row: closes the dropdown, then runs the row's item as the single title icon does.
 */
final class PopupItemClickListener implements View.OnClickListener {
    final MiaoShaWithMyConcernTitleActivity activity;

    PopupItemClickListener(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.titleIconListener.onClick(v);
    }
}
