/*
 * Runnable posted by BannerLoadListener on a request error to reset RecommendActivity's title text
 * to the default recommend title string.
 */
package com.weltetia.app.mall.select;

import com.weltetia.app.mall.R;

final class TitleUpdateTask implements Runnable {
    final BannerLoadListener listener;

    TitleUpdateTask(BannerLoadListener bannerLoadListener) {
        listener = bannerLoadListener;
    }

    @Override
    public final void run() {
        listener.recommendActivity.titleText.setText(listener.recommendActivity.getResources().getString(R.string.recommend_title_text));
    }
}
