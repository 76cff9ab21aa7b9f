package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.home.floor.view.adapter.MallShopFloorRecyclerAdapter;
import com.weltetia.app.mall.utils.CommonUtil;

/**
 * @Description 商店列表条目点击监听器
 */
final class ShopItemClickListener implements MallShopFloorRecyclerAdapter.OnItemClickListener {
    final MallFloor_Shop shop;

    ShopItemClickListener(MallFloor_Shop shop) {
        this.shop = shop;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // No navigation happens here. A toast with the position shows only when isCanClick()
        // returns true.
        if (CommonUtil.getInstance().isCanClick()) {
            Toast.makeText(shop.mContext, "item click " + position, Toast.LENGTH_SHORT).show();
        }
    }
}
