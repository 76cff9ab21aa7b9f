/*
 * Connects the gift dialog's GiftSelectionListener to ProductListPresenter. When
 * PromotionGiftPresenter submits, this passes the selection from before the dialog opened and the
 * confirmed selection to the static updateGifts, along with the presenter it was built with.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;

import java.util.ArrayList;

/**
 * 促销赠品选择结果的回调。
 * <p>
 * 当用户在赠品弹窗中确认选择后触发，通知 Presenter 更新赠品列表。
 */
final class PromotionGiftCallback implements PromotionGiftPresenter.GiftSelectionListener {

    private final ProductListPresenter presenter;

    PromotionGiftCallback(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelectionChanged(ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> currentSelected,
                                   ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> newlySelected) {
        ProductListPresenter.updateGifts(presenter, currentSelected, newlySelected);
    }
}
