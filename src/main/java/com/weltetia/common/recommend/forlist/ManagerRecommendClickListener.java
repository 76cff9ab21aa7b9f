/*
 * Adapter that turns each click callback from the recommendation rows into an action on its
 * RecommendProductManager. Page jumps go through RecommendJumper with manager.mActivity and
 * manager.mFrom, and add-to-cart and not-interested calls are handed back to the manager.
 * Feedback-panel and refresh calls change item flags and then redraw through onRefreshListData. It
 * keeps no state of its own; all flags live on the manager or the items.
 */
package com.weltetia.common.recommend.forlist;

import com.weltetia.common.recommend.RecommendJumper;
import com.weltetia.common.recommend.RecommendMtaUtils;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;

class ManagerRecommendClickListener implements RecommendUtil.OnRecommendClickedListener {
    final RecommendProductManager manager;

    ManagerRecommendClickListener(RecommendProductManager manager){
        this.manager=manager;
    }
    /**
     * 商品点击事件
     *
     * @param data
     */
    @Override
    public void onProductClick(RecommendProduct data) {
        // Only for mFrom 9 is the manager's productClick flag set before the jump; other source
        // values leave it untouched.
        if (manager.mFrom == 9) {
            manager.productClick = true;
        }
        RecommendJumper.openProductDetail(manager.mActivity, data, manager.mFrom, manager.isFromTips);
    }

    @Override
    public void onProductClick(RecommendProduct data, String couponSource) {
        // The couponSource overload skips the productClick marking and the isFromTips argument,
        // passing the source string instead.
        RecommendJumper.openProductDetailWithSource(manager.mActivity, data, manager.mFrom, couponSource);
    }

    /**
     * 找相似商品点击事件
     *
     * @param data
     */
    @Override
    public void onSimilarClick(RecommendProduct data) {
        // Same mFrom 9 marking as a product click, here for the find-similar jump.
        if (manager.mFrom == 9) {
            manager.productClick = true;
        }
        RecommendJumper.openSimilarProduct(manager.mActivity, data, manager.mFrom, manager.isFromTips);
    }

    /**
     * 加购点击事件
     *
     * @param data
     */
    @Override
    public void onAddCarClick(RecommendProduct data) {
        manager.onRecommendAddCar(data);
    }

    @Override
    public void onAddCarClick(RecommendProduct data, String couponSource) {
        manager.onRecommendAddCar(data, couponSource);
    }

    @Override
    public void onNoRecommendClick(RecommendProduct product, int position) {
        // A not-interested request is routed to the manager's long-click handling together with
        // the item position.
        manager.onRecommendLongClick(product, position);
    }

    @Override
    public void onEnterShopClick(RecommendShop recommendShop) {
        RecommendJumper.openShop(manager.mActivity, recommendShop, manager.mFrom);
    }

    @Override
    public void onGeneClick(RecommendDna recommendDna) {
        RecommendJumper.openGeneRecommend(manager.mActivity, recommendDna, manager.mFrom);
    }

    @Override
    public void onEnterPromotionClick(RecommendPromotion recommendPromotion) {
        RecommendJumper.openPromotion(manager.mActivity, recommendPromotion, manager.mFrom);
    }

    @Override
    public void onGetCouponClick(RecommendCoupon recommendCoupon) {
        // Unlike the other jumps, the coupon jump also receives manager.mDataLoader.
        RecommendJumper.openCoupon(manager.mActivity, recommendCoupon, manager.mFrom, manager.mDataLoader);
    }

    @Override
    public void onShowFeedbackUi(RecommendProduct product) {
        // At most one product has its feedback panel open: the previous one is switched off before
        // a new one is stored.
        if (manager.feedbackProduct != null) {
            manager.feedbackProduct.isShowFeedbackUi = false;// 如果之前有 反馈弹框对象 那么先置为false 便于 刷新后不显示反馈面板
        }
        // A null product only closes the open panel. Example: with A open, onShowFeedbackUi(B)
        // leaves only B flagged, and onShowFeedbackUi(null) leaves none.
        if (product != null) {
            product.isShowFeedbackUi = true;
            manager.feedbackProduct = product;// 赋值新的反馈面板对象
        }
        // Redraws the list so the rows pick up the changed isShowFeedbackUi flags.
        manager.onRefreshListData();
    }


    @Override
    public void onDotMoreMta(int type) {
        RecommendMtaUtils.newFloatLayerMta(manager.mActivity, manager.mFrom, type);
    }

    @Override
    public void onRefresh() {
        manager.onRefreshListData();
    }
}
