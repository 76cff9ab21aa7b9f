/*
 * Static helpers that open a topic detail or a single product page from the main goods screen.
 * Each reads the shared jump history stack from the calling GoodStuffActivity and packs the
 * entities into a Bundle. It then jumps to the target, recording GoodStuffActivity with its own
 * extras as the page to come back to.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryManager;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryStack;
import com.weltetia.app.mall.faxianV2.common.utils.JumpParams;
import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 好东西跳转管理器
 */
public final class GoodStuffNavigator extends BaseNavigator {

    /**
     * The activity must be a GoodStuffActivity, or the casts throw ClassCastException; the target
     * receives the entities under the keys topicEntity and indicatorEntity.
     */
    public static void openTopicDetail(FragmentActivity activity, TitleItem topicEntity, TypedItem indicatorEntity) {
        JumpHistoryStack jumpHistoryStack = ((GoodStuffActivity)activity).getShareParams();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicEntity", topicEntity);
        bundle.putSerializable("indicatorEntity", indicatorEntity);
        JumpHistoryManager.jump(jumpHistoryStack, new JumpParams(GoodStuffActivity.class, ((GoodStuffActivity)activity).getExtras()), activity, TopicDetailActivity.class, bundle);
    }

    public static void openSingleProduct(FragmentActivity activity, GoodsItem singleProductEntity, TypedItem indicatorEntity){
        JumpHistoryStack jumpHistoryStack = ((GoodStuffActivity)activity).getShareParams();
        Bundle bundle = new Bundle();
        bundle.putSerializable("indicatorEntity", indicatorEntity);
        // The key is capitalised here, unlike indicatorEntity, and SingleProductNavigator stores
        // the product under this same key.
        bundle.putSerializable("SingleProductEntity", singleProductEntity);
        JumpHistoryManager.jump(jumpHistoryStack, new JumpParams(GoodStuffActivity.class, ((GoodStuffActivity)activity).getExtras()), activity, SingleProductDetailActivity.class, bundle);
    }
}
