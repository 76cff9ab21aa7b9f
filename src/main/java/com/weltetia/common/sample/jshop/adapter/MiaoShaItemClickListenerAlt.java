/*
 * Same tap behaviour as MiaoShaItemClickListener apart from the log text. It opens product detail
 * by the item's id and name, then passes the item to the adapter's trackExposure.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionProduct;
import com.weltetia.corelib.utils.Log;

final class MiaoShaItemClickListenerAlt implements View.OnClickListener {
    final JshopPromotionProduct item;
    final JshopMiaoShaFloorAdapter adapter;

    MiaoShaItemClickListenerAlt(JshopMiaoShaFloorAdapter adapter, JshopPromotionProduct item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        Log.d("JshopMiaoShaFloorAdapter", "=====to detail=========");
        ProductNavigator.openProductDetail(adapter.mContext, item.getId(), item.getName(), (String)null);
        adapter.trackExposure(item);
    }
}
