/*
 * Item-click handler for the sign fragment's product list: it turns the clicked entry's wareId
 * into a long, reports the click, and opens that product's detail page.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.SignUpItemEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final JShopSignFragment signFragment;

    ProductItemClickListener(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // position indexes productList directly, so the list must match the adapter order. A
        // non-numeric wareId is logged and the click is ignored.
        long id;
        try {
            id = Long.parseLong(((SignUpItemEntity) signFragment.productList.get(position)).wareId);
        } catch (NumberFormatException e) {
            Log.d("JShopSignFragment", "invalid wareId at position:" + position);
            return;
        }
        // After a valid parse the id is logged and then reported with the label shopId + "_" + id
        // (shopId "1000" and id 42 give "1000_42"); only after that is the detail page opened.
        Log.d("JShopSignFragment", "id:" + id);
        // 商品点击上报
        JDMtaUtils.sendCommonData(signFragment.getActivity(), "ShopCheckIn_Productid",
            signFragment.shopId + "_" + id, "", signFragment.getActivity(), "", PDHelper.getPDClassName(), "",
            "Shop_CheckIn", signFragment.shopId);
        ProductNavigator.openProductDetail(signFragment.getActivity(), id, "", null);
    }
}
