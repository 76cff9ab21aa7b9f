/*
 * Handles a click on a product item. E-books open their e-book URL through CommercialJumper, and
 * other products open their product page through ProductNavigator. It then builds an analytics
 * record from the fragment keyword, the product id, a new/hot mark, the promotion name and a
 * first-position flag joined by underscores. The record names PDHelper's detail class as its
 * target.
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
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 跳到商详页面。
 */
final class PdItemClickListener implements View.OnClickListener {
    final TwoProductListAdapter adapter;
    final Product product;
    final int position;

    PdItemClickListener(TwoProductListAdapter adapter, Product product, int position) {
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
            // New takes precedence over hot. A product that is neither gets the literal 无, and so
            // does one with an empty promotion name.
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

            // Only the first row gets "1". For example, keyword phone, id 1001, a hot product, no
            // promotion and position 0 give phone_1001_<hot label>_无_1.
            if (position == 0) {
                pjd = "1";
            } else {
                pjd = "0";
            }
            // Skipped when no fragment is bound, because the keyword, page parameter, page id and
            // shop id all come from it.
            if (adapter.productListFragment != null) {
                JDMtaUtils.sendCommonData(adapter.mActivity, "ShopList_Productid",
                        adapter.productListFragment.keyWord + "_" + product.getId() + "_" + newMark + "_" + supportMark + "_" + pjd,
                        "", adapter.mActivity, adapter.productListFragment.generateMtaPageParam(), PDHelper.getPDClassName(), "",
                        adapter.productListFragment.mPageId, adapter.productListFragment.shopId);
            }
        }
    }
}
