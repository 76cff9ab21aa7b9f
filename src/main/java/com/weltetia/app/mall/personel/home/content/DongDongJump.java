/*
 * Runnable that builds a DDParameterBuilder from the current pin, adds a fixed from value, and
 * passes its bundle to DeeplinkDongDongHelper.startDongDong with the given activity.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

final class DongDongJump implements Runnable {

    final BaseActivity activity;

    DongDongJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DDParameterBuilder parameterBuilder = DDParameterBuilder.generateWithPin();

        // When generateWithPin returns null, run does nothing and nothing is started.
        if (parameterBuilder != null) {
            parameterBuilder.addFrom("com.jd.start.dd.customer.service.mgr");
            DeeplinkDongDongHelper.getInstance().startDongDong(this.activity, parameterBuilder.getBundle());
        }
    }
}
