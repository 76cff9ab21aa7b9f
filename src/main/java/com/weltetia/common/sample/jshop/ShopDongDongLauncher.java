/*
 * Starts a chat with the shop from the parent listener's activity, passing a source tag plus the
 * shop and vendor ids. Nothing happens when generateWithPin returns null.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

class ShopDongDongLauncher implements Runnable {
    final DongdongClickListener parent;

    ShopDongDongLauncher(DongdongClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        if (builder != null) {
            // Each chained call adds one parameter to the builder's bundle.
            builder.addFrom("com.jd.start.dd.shopask").addShopID(parent.activity.mShopId).addVenderID(parent.activity.vendorId);
            DeeplinkDongDongHelper.getInstance().startDongDong(parent.activity, builder.getBundle());
        }
    }
}
