/*
 * Opens the detail screen for the ProductItem stored as the clicked view's tag, passing the
 * fragment's feed, and then records a click event keyed by the product, its position and the feed.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.navigator.GoodStuffNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductClickListener implements View.OnClickListener {
    final GoodStuffContentFragment contentFragment;

    ProductClickListener(GoodStuffContentFragment goodStuffContentFragment) {
        contentFragment = goodStuffContentFragment;
    }

    @Override
    public void onClick(View v) {
        ProductItem item = (ProductItem) v.getTag();
        // A view without a tag does nothing: no navigation and no event.
        if (item != null) {
            ((GoodStuffNavigator) contentFragment.getNavigator()).openSingleProductDetail(contentFragment.getActivity(), item, contentFragment.feed);
            // The event value joins the product key and the item's position with an underscore, so
            // key K at position 3 gives "K_3"; the feed key is sent as a separate parameter.
            JDMtaUtils.onClickWithPageId(contentFragment.getContext(), "GoodStuff_Product",
                    contentFragment.getContext().getClass().getName(), GoodStuffKeys.buildProductKey(item) + "_" + item.position,
                    GoodStuffKeys.buildItemKey(contentFragment.feed), "GoodStuff");
        }
    }
}
