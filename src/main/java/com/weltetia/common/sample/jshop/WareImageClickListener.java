/*
 * Shared tap handler for the three ware images in a shop row. It reads the shop from the view's
 * tag, finds the shop's list position with indexOf, and picks ware 0, 1 or 2 by which image was
 * tapped. In displayMode 1 it opens that ware's product detail. Otherwise it opens the shop home
 * through the adapter's static accessor, passing the chosen ware.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;

class WareImageClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;

    WareImageClickListener(ShopListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        JShopNewShopBean.NewShop shop = (JShopNewShopBean.NewShop) view.getTag();
        // indexOf compares shops with equals; a shop that is no longer in mList gives -1, and that
        // value is used only in the analytics record.
        int position = adapter.mList.indexOf(shop);
        // Binding sets this listener only on images whose ware exists, so the index read below is
        // within the ware list that was bound.
        switch (view.getId()) {
            case R.id.first_img:
                if (adapter.displayMode == 1)
                    adapter.openWareDetail(shop, position, shop.getWareList().get(0));
                else
                    ShopListAdapter.accessGotoShopWithWare(adapter, shop, position, shop.getWareList().get(0));
                break;
            case R.id.second_img:
                if (adapter.displayMode == 1)
                    adapter.openWareDetail(shop, position, shop.getWareList().get(1));
                else
                    ShopListAdapter.accessGotoShopWithWare(adapter, shop, position, shop.getWareList().get(1));
                break;
            case R.id.third_img:
                if (adapter.displayMode == 1)
                    adapter.openWareDetail(shop, position, shop.getWareList().get(2));
                else
                    ShopListAdapter.accessGotoShopWithWare(adapter, shop, position, shop.getWareList().get(2));
                break;
            default:
                break;
        }
    }
}
