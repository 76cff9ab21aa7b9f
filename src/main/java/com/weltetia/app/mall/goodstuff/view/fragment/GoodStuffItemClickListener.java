/*
 * Handles a tap on a goods item view: it reads the GoodsItem stored as the view's tag, opens that
 * single product through GoodStuffNavigator with the fragment's activity and filter params, then
 * logs the click.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.navigation.GoodStuffNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GoodStuffItemClickListener implements View.OnClickListener {
    final GoodStuffContentFragment fragment;

    GoodStuffItemClickListener(GoodStuffContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoodsItem goodsItem = (GoodsItem) view.getTag();
        // An untagged view is ignored, and a tag of any other type fails the cast above.
        if (goodsItem != null) {
            this.fragment.getNavigator();
            GoodStuffNavigator.openSingleProduct(this.fragment.getActivity(), goodsItem, this.fragment.filterParams);
            // Logs after navigating, using the host context's class name as the page id.
            JDMtaUtils.onClickWithPageId(this.fragment.getContext(), "GoodStuff_Product", this.fragment.getContext().getClass().getName(), GoodStuffKeys.describeGoodsItem(goodsItem), GoodStuffKeys.describeTypedItem(this.fragment.filterParams), "GoodStuff");
        }
    }
}
