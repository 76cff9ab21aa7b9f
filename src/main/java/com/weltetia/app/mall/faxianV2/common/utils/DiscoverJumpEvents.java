/*
 * Turns navigation requests into ArticleEvent posts on the default EventBus, so the subscriber
 * that handles them does the actual jump. A product jump carries the sku id directly. Author and
 * article jumps put their id into a Bundle under authorId or articleId.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;

import de.greenrobot.event.EventBus;

/**
 * 用来辅助封装页面跳转的事件
 */
public class DiscoverJumpEvents {
    public static void goToProduct(String skuId) {
        ArticleEvent taggedGoodEvent = new ArticleEvent("TYPE_GO_PRODUCT", skuId);
        EventBus.getDefault().post(taggedGoodEvent);
    }

    public static void goToAuthor(String authorId) {
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        ArticleEvent event = new ArticleEvent("TYPE_GO_AUTHOR_ACTIVITY");
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    public static void goToArticle(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        ArticleEvent event = new ArticleEvent("TYPE_GO_ARTICLE");
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }
}
