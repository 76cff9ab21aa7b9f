/*
 * Starts the topic-detail and single-product-detail screens from GoodStuffActivity. Each method
 * puts its entities into a Bundle and records GoodStuffActivity with its args as the origin in
 * RouteParams. It then hands the route, params, context, target class and bundle to
 * JumpControllerRegistry.jump.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class GoodStuffNavigator extends BaseNavigator {
    public void openTopicDetail(FragmentActivity context, ArticleItem topic, TypedItem indicator) {
        // The context must be a GoodStuffActivity, or this cast throws a ClassCastException before
        // any jump.
        JumpHistoryController route = ((GoodStuffActivity) context).getNavParams();
        Bundle bundle = new Bundle();
        // "topicEntity" and "indicatorEntity" are the keys the target screen must use to read
        // these Serializable extras.
        bundle.putSerializable("topicEntity", topic);
        bundle.putSerializable("indicatorEntity", indicator);
        RouteParams params = new RouteParams(GoodStuffActivity.class, ((GoodStuffActivity) context).getArgs());
        JumpControllerRegistry.jump(route, params, context, TopicDetailActivity.class, bundle);
    }

    public void openSingleProductDetail(FragmentActivity context, ProductItem singleProduct, TypedItem indicator) {
        JumpHistoryController route = ((GoodStuffActivity) context).getNavParams();
        Bundle bundle = new Bundle();
        bundle.putSerializable("indicatorEntity", indicator);
        // The product goes under "SingleProductEntity". SingleProductFromLikeListNavigator uses
        // the same key, so one reader serves both entry points.
        bundle.putSerializable("SingleProductEntity", singleProduct);
        RouteParams params = new RouteParams(GoodStuffActivity.class, ((GoodStuffActivity) context).getArgs());
        JumpControllerRegistry.jump(route, params, context, SingleProductDetailActivity.class, bundle);
    }
}
