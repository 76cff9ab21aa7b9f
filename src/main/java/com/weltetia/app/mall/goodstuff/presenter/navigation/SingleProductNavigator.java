/*
 * Opens the single product detail page from the like list, recording GoodStuffLikeListActivity
 * with the caller's bundle as the return point in the jump history stack.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigation;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 单品跳转器
 */
public final class SingleProductNavigator extends BaseNavigator {

    /**
     * The product goes under SingleProductEntity, the same key
     * GoodStuffNavigator.openSingleProduct uses. The passed bundle is kept only for the return
     * point and is not sent to the detail page.
     */
    public static void openSingleProductDetail(Context context, JumpHistoryStack jumpHistoryStack, GoodsItem goodsItem, Bundle bundle) {
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("SingleProductEntity", goodsItem);
        JumpHistoryManager.jump(jumpHistoryStack, new JumpParams(GoodStuffLikeListActivity.class, bundle), context, SingleProductDetailActivity.class, bundle1);
    }
}
