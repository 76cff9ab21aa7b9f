/*
 * Click handler for the share control of GoodStuffActivity: each click creates a fresh
 * NiceGoodsTypeInteractor and asks it to load types for the activity.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.nicegoods.NiceGoodsTypeInteractor;

class GoodStuffShareClickListener implements View.OnClickListener {

    final GoodStuffActivity activity;

    GoodStuffShareClickListener(GoodStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NiceGoodsTypeInteractor interactor = new NiceGoodsTypeInteractor();
        interactor.loadTypes(activity);
    }
}
