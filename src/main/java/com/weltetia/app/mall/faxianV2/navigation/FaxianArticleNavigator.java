/*
 * Handles taps on article pages. A product tap may first record a trace through UnplInteractor and
 * then opens the product detail page. Author and article taps build extras and go through
 * JumpControllerRegistry.jump with a RouteParams that pairs DiscoverArticleActivity with the
 * caller's parent Bundle.
 */
package com.weltetia.app.mall.faxianV2.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.AdvertUtils;

/**
 * Navigator for article-related navigation events.
 */
public class FaxianArticleNavigator extends BaseNavigator {

    /**
     * Open product detail page.
     */
    public void openProduct(Context context, String productId, String authorId, String traceId) {
        // A null or empty productId does nothing, so no trace call and no navigation happen.
        if (!TextUtils.isEmpty(productId)) {
            // The trace runs only for a non-empty traceId and before navigation; it casts context
            // to BaseActivity outside the try, so any other Context throws here.
            if (!TextUtils.isEmpty(traceId))
                UnplInteractor.generateUnpl((BaseActivity) context, productId, traceId, authorId, AdvertUtils.getAdvertSi());
            try {
                // A non-numeric id such as "abc" makes parseLong throw; the exception is printed
                // and no page opens.
                ProductNavigator.openProductDetail(context, Long.valueOf(Long.parseLong(productId)), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Open author page.
     */
    public void openAuthorPage(Context context, String authorPin, JumpHistoryController jumpController, Bundle parentBundle) {
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorPin);
        bundle.putInt("selectTab", 1);
        // The jump controller, the RouteParams, the target class and the extras all go to the
        // registry in a single call.
        JumpControllerRegistry.jump(jumpController, new RouteParams(DiscoverArticleActivity.class, parentBundle),
                context, FaxianAuthorPageActivity.class, bundle);
    }

    /**
     * Open article page.
     */
    public void openArticle(Context context, String articleId, String listKey, JumpHistoryController jumpController, Bundle parentBundle) {
        Bundle bundle = new Bundle();
        // The keys "id" and "testId" match the extras that FaxianIntentHelper.openDiscoverArticle
        // sets for the same activity.
        bundle.putString("id", articleId);
        bundle.putString("testId", listKey);
        JumpControllerRegistry.jump(jumpController, new RouteParams(DiscoverArticleActivity.class, parentBundle),
                context, DiscoverArticleActivity.class, bundle);
    }
}
