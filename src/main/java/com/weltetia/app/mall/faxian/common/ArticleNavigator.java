/*
 * Posts ArticleDataEvents on the default EventBus to ask for a product or author page; subscribers
 * do the navigation and must read the id from where each method stores it.
 */
package com.weltetia.app.mall.faxian.common;

import android.os.Bundle;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;

import de.greenrobot.event.EventBus;

/**
 * 处理跳转
 */
public final class ArticleNavigator {

    /**
     * 商品详情 页面跳转
     * @param invoiceNo
     */
    public static void openProduct(final String invoiceNo ) {
        ArticleDataEvent event = new ArticleDataEvent("TYPE_GO_PRODUCT", invoiceNo );
        EventBus.getDefault().post(event);
    }

    /**
     * 作者信息 页面跳转
     * @param authorId
     */
    public static void openAuthor(String authorId) {
		// The author id goes in a Bundle under "authorId", not in the event data as openProduct
		// does.
		Bundle bundle = new Bundle();
        bundle.putString("authorId",authorId);
        ArticleDataEvent event = new ArticleDataEvent("TYPE_GO_AUTHOR_ACTIVITY" );
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

}
