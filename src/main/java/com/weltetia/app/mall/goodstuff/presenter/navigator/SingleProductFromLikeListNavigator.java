/*
 * Opens a product detail from the like list. It puts the product under "SingleProductEntity" and
 * records GoodStuffLikeListActivity with the given args as the origin. Then it jumps to
 * SingleProductDetailActivity. Unlike the other navigators, it takes any Context and does no cast.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigator;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class SingleProductFromLikeListNavigator  extends BaseNavigator {
    public void openSingleProductFromLikeList(Context context, JumpHistoryController route, ProductItem singleProduct, Bundle args) {
        final Bundle data = new Bundle();
        data.putSerializable("SingleProductEntity", singleProduct);
        // The origin is the like list, not GoodStuffActivity, so the route records that this
        // product was opened from the like list.
        RouteParams params = new RouteParams(GoodStuffLikeListActivity.class, args);
        JumpControllerRegistry.jump(route, params, context, SingleProductDetailActivity.class, data);
    }
}
