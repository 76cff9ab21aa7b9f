/*
 * Handles a click on a product item in the shop list. E-books open their URL through
 * CommercialJumper, and other products open the product page through ProductNavigator. It then
 * reports the click. The record is the same as PdItemClickListener's, except that it names
 * JshopProductListActivity rather than PDHelper's detail class as the event target.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 商品点击事件。
 */
final class ProductItemClickListener implements View.OnClickListener {
    final TwoProductListAdapter adapter;
    final Product product;
    final int position;

    ProductItemClickListener(TwoProductListAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A null product does nothing: there is no navigation and no event.
        if (product != null) {
            if (product.getIsEbook()) {
                CommercialJumper.jump((BaseActivity) adapter.mActivity, product.getEbookUrl(), (Commercial) null);
            } else {
                ProductNavigator.openProduct(adapter.mActivity, product.getId(), product.getName(), null);
            }
            String newMark = "";
            String supportMark = "";
            String pjd = "";
            // New takes precedence over hot. Neither case gives the literal 无, and an empty
            // promotion name also gives 无.
            if (product.isNew()) {
                newMark = adapter.mActivity.getString(R.string.jshop_icon_new);
            } else if (product.isHot()) {
                newMark = adapter.mActivity.getString(R.string.jshop_icon_hot);
            } else {
                newMark = "无";
            }

            String promname = product.getPromName();
            if (TextUtils.isEmpty(promname)) {
                supportMark = "无";
            } else {
                supportMark = promname;
            }

            // Only position 0 is flagged "1". For example, keyword tea, id 7, a new product,
            // promotion name X and position 3 give tea_7_<new label>_X_0.
            if (position == 0) {
                pjd = "1";
            } else {
                pjd = "0";
            }
            // Needs a bound fragment, because the keyword, page parameter, page id and shop id all
            // come from it; without one, only the navigation above happens.
            if (adapter.productListFragment != null) {
                JDMtaUtils.sendCommonData(adapter.mActivity, "ShopList_Productid",
                        adapter.productListFragment.keyWord + "_" + product.getId() + "_" + newMark + "_" + supportMark + "_" + pjd,
                        "", adapter.mActivity, adapter.productListFragment.generateMtaPageParam(), JshopProductListActivity.class.getName(), "",
                        adapter.productListFragment.mPageId, adapter.productListFragment.shopId);
            }
        }
    }
}
