/*
 * Click handler that starts loading the category types through a new NiceGoodsTypeInteractor, with
 * the owning GoodStuffActivity passed in as the target.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.interactor.NiceGoodsTypeInteractor;

/**
 *
 * Description: 分类列表 listener
 */
final class GoodStuffOptionsListener implements View.OnClickListener {

    final GoodStuffActivity activity;

    GoodStuffOptionsListener(GoodStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new interactor is built on each click, so repeated taps each start their own load.
        new NiceGoodsTypeInteractor()
                .loadNiceGoodsTypes(activity);
    }


}
