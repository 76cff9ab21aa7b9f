/*
 * Opens the shopping cart screen when the always-buy screen's cart view is clicked, sending an
 * analytics event first that carries the presenter's source value.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.AlwaysBuyPresenter;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AlwaysBuyCartClickListener implements View.OnClickListener {
    final AlwaysBuyActivity activity;

    AlwaysBuyCartClickListener(AlwaysBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getThisActivity(), ShoppingCartNewActivity.class);
        // The presenter is cast to AlwaysBuyPresenter, so the activity must be backed by that
        // presenter type.
        JDMtaUtils.sendCommonData(activity.getThisActivity(), "OrderPurchase_ShoppingCart", "", "", activity.getThisActivity().getClass().getName(), ((AlwaysBuyPresenter) activity.getPresenter()).getSourceValue(), "", "", "OrderCenter_MyPurchase", "");
        activity.startActivity(intent);
    }
}
