/*
 * Fetches the video again: a new VideoBuyLoader is created on each tap and loads the current
 * articleId with clickUrl.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.loader.VideoBuyLoader;

/**
 * 加载失败页的“重新加载”：再取一次这个视频
 */
class RetryClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    RetryClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new VideoBuyLoader(activity).load(activity.articleId, activity.clickUrl);
    }
}
