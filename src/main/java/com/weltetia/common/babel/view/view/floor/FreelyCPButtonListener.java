/*
 * Adds the product of a freely laid-out card to the cart. Each tap builds a CartClickListener from
 * the product's skuId and tracking params: event Babel_AgilityAddCart, the product's srv, and the
 * activity and page ids passed with the tap. It stores that listener in the card view's holder
 * field and runs it.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.view.view.freely.elements.FreelyBtnListener;
import com.weltetia.common.babel.view.view.freely.elements.FreelyButton;
import com.weltetia.common.babel.view.viewholder.CartClickListener;

import java.util.Map;

/**
 * 自由版心商品卡上的按钮：把卡片的商品加入购物车（CartClickListener，留在楼层的 holder 上）
 */
class FreelyCPButtonListener implements FreelyBtnListener {
    final BabelFreelyCPView cpView;
    final ProductEntity entity;

    FreelyCPButtonListener(BabelFreelyCPView cpView, ProductEntity entity) {
        this.cpView = cpView;
        this.entity = entity;
    }

    @Override
    public void onBtnClick(FreelyButton button, int logic, Map<String, String> content, String activityId, String pageId) {
        // 卡片会换绑别的商品，所以每次点击按当前商品建
        cpView.holder = new CartClickListener(cpView.getContext(), entity.skuId, BabelServiceRequest.TrackParamsBuilder
                .create("Babel_AgilityAddCart", entity.srv)
                .setActivityAndPage(activityId, pageId).build());
        // The click is forwarded to the listener just stored, so after a tap holder refers to the
        // listener built for that tap.
        cpView.holder.onClick(button);
    }
}
