/*
 * Task started after the login step from the contact-seller listener. It opens the chat with the
 * shop through the deep link helper, tagged with the shop-ask source and the shop and vendor ids.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

final class OpenDongDongRunnable implements Runnable {
    OpenDongDongRunnable(ContactSalerClickListener e) { host = e; }
    private final ContactSalerClickListener host;
    @Override
    public final void run() {
        final Bundle bundle = new Bundle();
        bundle.putString("shopId", host.activity.shopId);
        bundle.putString("shopName", host.activity.shopName);
        bundle.putString("venderId", host.activity.vendorId);

        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        // When generateWithPin returns null no chat opens; the contact button still comes back
        // through the delayed task the listener scheduled.
        if (builder != null) {
            builder.addFrom("com.jd.start.dd.shopask")
                    .addShopID(host.activity.shopId)
                    .addVenderID(host.activity.vendorId);
            DeeplinkDongDongHelper.getInstance().startDongDong(host.activity, builder.getBundle());
        }
    }
}
