/*
 * Product click handler for the like list: the clicked view's tag carries the ProductItem, which
 * is logged as a click and then opened through the activity's navigator with the activity's
 * navigation parameters and arguments.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.presenter.navigator.SingleProductFromLikeListNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LikeListProductClickListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListProductClickListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductItem item = (ProductItem) v.getTag();
        // Views without a ProductItem tag are ignored.
        if (item != null) {
            // The tracking key is the id and sku joined by an underscore, so id 12 and sku 345
            // give 12_345.
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(item.id).append("_").append(item.sku);
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "GoodStuff_MyLikeList_Product", GoodStuffLikeListActivity.class.getName(), keyBuilder.toString(), "GoodStuff_MyLike");
            ((SingleProductFromLikeListNavigator)activity.getNavigator()).openSingleProductFromLikeList(activity.getThisActivity(), activity.navParams, item, activity.args);
        }
    }
}
