/*
 * Opens a product from the feed. The clicked view's tag supplies the ProductItem, and the click is
 * reported as GoodStuff_Product with the product's id, its srv and the page event's clk. The
 * fragment's navigator then opens the single-product page.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.presenter.navigator.GoodStuffNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A product of the feed opens its single-product page; the click is reported with the page's tracking value.
 */
class GoodStuffRightClickListener implements View.OnClickListener {
    final GoodStuffFragment fragment;
    final GoodStuffPageEvent response;

    GoodStuffRightClickListener(GoodStuffFragment fragment, GoodStuffPageEvent response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        ProductItem product = (ProductItem) v.getTag();
        // The label joins the three values with "@". For example, id "12", srv "x" and clk "y"
        // give "12@x@y".
        JDMtaUtils.onClick(fragment.getActivity(), "GoodStuff_Product", fragment.getActivity().getClass().getName(), product.id + "@" + product.srv + "@" + response.clk);
        ((GoodStuffNavigator) fragment.getNavigator()).openSingleProductDetail(fragment.getActivity(), product, null);
    }
}
