/*
 * Retry tap on the list footer: sets footer state 0, which hides the error views, and posts a tag
 * "22" MiaoShaEvent carrying the list's mCategoryId on EventBus.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import de.greenrobot.event.EventBus;

final class FootRetryClickListener implements View.OnClickListener {

    final MiaoShaCategoryInnerListView view;

    FootRetryClickListener(MiaoShaCategoryInnerListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setFootState(0);
        MiaoShaEvent event = new MiaoShaEvent("22", view.mCategoryId);
        EventBus.getDefault().post(event);
    }
}
