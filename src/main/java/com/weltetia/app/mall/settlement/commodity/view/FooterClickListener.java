/*
 * Footer click listener that casts the activity's presenter to CommodityPresenter and asks it to
 * load price-protection data, passing the activity in.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.view.View;

import com.weltetia.app.mall.settlement.commodity.ui.presenter.CommodityPresenter;

/**
 * 商品填写页商品列表点击效果
 */
class FooterClickListener implements View.OnClickListener {

    private final OrderCommodityActivity activity;

    FooterClickListener(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((CommodityPresenter)activity.getPresenter()).loadPriceProtect(activity);
    }
}
