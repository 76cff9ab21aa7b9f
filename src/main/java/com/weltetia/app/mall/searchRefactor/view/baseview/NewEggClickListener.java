/*
 * Handles a tap on a new-egg entry in the product list. It sends a Searchlist_Activity event, then
 * opens the entry's linkUrl through CommercialJumper with a channel=search parameter appended.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

final class NewEggClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final ProductListEntity newEggEntity;
    final ProductListShopAtyView shopView;
    final ProductListPresenter statsParams;

    NewEggClickListener(ProductListShopAtyView productListShopAtyView, ProductListEntity productListEntity, ProductListPresenter productListPresenter, BaseActivity baseActivity) {
        shopView = productListShopAtyView;
        newEggEntity = productListEntity;
        statsParams = productListPresenter;
        activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String param1 = "";
        String param2 = "";
        // An empty linkUrl sends an empty first parameter. Otherwise the parameter is the link
        // followed by _1.
        if (!TextUtils.isEmpty(newEggEntity.newEgg.linkUrl)) {
            param1 = newEggEntity.newEgg.linkUrl + "_1";
        }
        shopView.sendCommonData("Searchlist_Activity", param1, param2, statsParams.getStatisticsTag(), "");
        String link = newEggEntity.newEgg.linkUrl;
        // The separator depends on whether a query is already present: x?a=1 becomes
        // x?a=1&channel=search, and a plain x becomes x?channel=search.
        CommercialJumper.jump((BaseActivity) activity, link + (link.contains("?") ? "&" : "?") + "channel=search", (Commercial) null);
    }
}
