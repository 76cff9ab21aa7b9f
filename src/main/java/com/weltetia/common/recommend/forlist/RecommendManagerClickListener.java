/*
 * Receives the click callbacks that recommendation rows raise and routes each one using the
 * manager's activity and mFrom value. Product, similar, shop, gene, promotion and coupon events go
 * to CouponActions. Add-to-cart and not-interested events go back to the manager. The feedback
 * event moves the manager's feedbackProduct and refreshes the list. Manager fields are read on
 * each call, so later changes to them take effect.
 */
package com.weltetia.common.recommend.forlist;

import com.weltetia.common.recommend.CouponActions;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;

final class RecommendManagerClickListener implements RecommendUtil.OnRecommendClickedListener {
    final RecommendProductManager manager;

    RecommendManagerClickListener(RecommendProductManager recommendProductManager) {
        this.manager = recommendProductManager;
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onProductClick(RecommendProduct recomendProduct) {
        CouponActions.openProduct(this.manager.mActivity, recomendProduct, this.manager.mFrom);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onSimilarClick(RecommendProduct recomendProduct) {
        CouponActions.openSimilar(this.manager.mActivity, recomendProduct, this.manager.mFrom);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onAddCarClick(RecommendProduct recommend) {
        this.manager.onRecommendAddCar(recommend);
    }

    /**
     * The position is passed unchanged to onRecommendLongClick.
     */
    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onNoRecommendClick(RecommendProduct recommend, int productId) {
        this.manager.onRecommendLongClick(recommend, productId);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onEnterShopClick(RecommendShop recommendShop) {
        CouponActions.openShop(this.manager.mActivity, recommendShop, this.manager.mFrom);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onGeneClick(RecommendDna gene) {
        CouponActions.openGene(this.manager.mActivity, gene, this.manager.mFrom);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onEnterPromotionClick(RecommendPromotion promotion) {
        CouponActions.openPromotion(this.manager.mActivity, promotion, this.manager.mFrom);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onGetCouponClick(RecommendCoupon coupon) {
        // Unlike the other CouponActions calls, this one also passes the manager's mDataLoader.
        CouponActions.getCoupon(this.manager.mActivity, coupon, this.manager.mFrom, this.manager.mDataLoader);
    }

    @Override // com.weltetia.common.recommend.forlist.RecommendUtil.OnRecommendClickedListener
    public final void onShowFeedbackUi(RecommendProduct recomendProduct) {
        // Only one product shows the feedback overlay at a time: the previous one's flag is
        // cleared before the new one is set and stored. Pressing the same product twice clears
        // then sets its flag, so it stays shown. The refresh afterwards lets rows redraw from the
        // changed flags.
        if (this.manager.feedbackProduct != null) {
            this.manager.feedbackProduct.isShowFeedbackUi = false;
        }
        recomendProduct.isShowFeedbackUi = true;
        this.manager.feedbackProduct = recomendProduct;
        this.manager.onRefreshListData();
    }
}
