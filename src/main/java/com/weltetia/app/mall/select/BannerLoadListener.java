/*
 * Handles the reply to the recommend page's banner request. A network error, or a missing or empty
 * "data", "banners" or "clas" part, reports a failed load through RecommendActivity.postLoadResult
 * and stops there. A complete reply fills the carousel, sets dataLoaded and the title, then posts
 * UpdateTabsTask with the category array.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class BannerLoadListener implements HttpGroup.OnCommonListener {
    final RecommendActivity recommendActivity;

    BannerLoadListener(RecommendActivity recommendActivity) {
        this.recommendActivity = recommendActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        RecommendActivity.postLoadResult(recommendActivity, false);
        // Only the error path resets the title text to its default.
        recommendActivity.post(new TitleUpdateTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy data = httpResponse.getJSONObject().getJSONObjectOrNull("data");
        if (data == null) {
            RecommendActivity.postLoadResult(recommendActivity, false);
            return;
        }
        JSONArrayPoxy banners = data.getJSONArrayOrNull("banners");
        if (banners == null || banners.length() == 0) {
            RecommendActivity.postLoadResult(recommendActivity, false);
            return;
        }
        // The carousel is bound before the categories are checked, so a reply with banners but no
        // "clas" still shows the carousel, yet it reports failure and does not set dataLoaded.
        new CarouselController().bindCarousel(recommendActivity, recommendActivity.carouselView, banners, 111);
        JSONArrayPoxy categories = data.getJSONArrayOrNull("clas");
        if (categories == null || categories.length() == 0) {
            RecommendActivity.postLoadResult(recommendActivity, false);
            return;
        }
        recommendActivity.dataLoaded = true;
        String string = recommendActivity.getResources().getString(R.string.recommend_title_text);
        recommendActivity.title = data.optString("title", string);
        // An empty title from the reply also falls back to the resource string.
        if (TextUtils.isEmpty(recommendActivity.title)) {
            recommendActivity.title = string;
        }
        recommendActivity.post(new UpdateTabsTask(this, categories));
    }
}
