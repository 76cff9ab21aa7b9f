/*
 * Builds a parameter bundle tagged with the source string and the shop and vendor ids of the
 * owning listener's activity, then hands it to DeeplinkDongDongHelper.startDongDong.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

final class DongDongStartRunnable implements Runnable {
    final DongDongClickListener owner;

    DongDongStartRunnable(DongDongClickListener dongDongClickListener) {
        this.owner = dongDongClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DDParameterBuilder generateWithPin = DDParameterBuilder.generateWithPin();
        // generateWithPin can return null; in that case nothing is started and this run has no
        // effect.
        if (generateWithPin != null) {
            generateWithPin.addFrom("com.jd.start.dd.shopask").addShopID(this.owner.activity.mShopId).addVenderID(this.owner.activity.venderId);
            DeeplinkDongDongHelper.getInstance().startDongDong(this.owner.activity, generateWithPin.getBundle());
        }
    }
}
