/*
 * Opens the product detail page for one MiaoSha promotion item when tapped, passing its id and
 * name with a null fourth argument. After the navigation call it passes the same item to the
 * adapter's trackExposure.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionProduct;
import com.weltetia.corelib.utils.Log;

final class MiaoShaItemClickListener implements View.OnClickListener {
    final JshopPromotionProduct item;
    final JshopMiaoShaFloorAdapter adapter;

    MiaoShaItemClickListener(JshopMiaoShaFloorAdapter adapter, JshopPromotionProduct item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        Log.d("JshopMiaoShaFloorAdapter", "====to detail======");
        ProductNavigator.openProductDetail(this.adapter.mContext, this.item.getId(), this.item.getName(), (String) null);
        this.adapter.trackExposure(this.item);
    }
}
