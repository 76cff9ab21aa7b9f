/*
 * Click handler for the empty-cart link when the response carries both value and targetUrl. It
 * records an event tagged value_targetUrl and opens targetUrl through CommonBridge, reading both
 * from the CartEmptyViewUpdater that created it.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

class EmptyCartClickListener implements View.OnClickListener {
    final CartEmptyViewUpdater outer;

    EmptyCartClickListener(CartEmptyViewUpdater updater) {
        outer = updater;
    }

    @Override
    public void onClick(View view) {
        ShoppingCartUtil.sendMtaEvent(outer.fragment.thisActivity, "Shopcart_Empty_gotoActivity", outer.response.getValue() + "_" + outer.response.getTargetUrl(), outer.fragment, "");
        CommonBridge.goToMWithUrl(outer.fragment.thisActivity, outer.response.getTargetUrl());
    }
}
