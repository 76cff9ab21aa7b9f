/*
 * Opens the shop view's promotion action URL through CommercialJumper and reports the click. With
 * an empty URL nothing is opened, but the click is still reported with the value "_0" alone.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

final class PromotionClickListener implements View.OnClickListener {
    final ProductListShopAtyView shopView;
    final BaseActivity activity;
    final ProductListPresenter shopModel;

    PromotionClickListener(ProductListShopAtyView view, BaseActivity activity, ProductListPresenter a_)
    {
        this.shopView = view;
        this.activity = activity;
        this.shopModel = a_;
    }
    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one skips the jump.
        if (!TextUtils.isEmpty(shopView.promotionsEntity.actionUrl)) {
            CommercialJumper.jump((BaseActivity) activity, shopView.promotionsEntity.actionUrl, (Commercial) null);
            // The report value is the action URL with "_0" appended, and both branches pass the
            // presenter's statistics tag.
            shopView.sendCommonData("Searchlist_Activity", shopView.promotionsEntity.actionUrl + "_0",
                    "", shopModel.getStatisticsTag(), "");
        } else {
            shopView.sendCommonData("Searchlist_Activity", "_0", "", shopModel.getStatisticsTag(), "");
        }
    }
}
