/*
 * Runnable that starts DongDong through DeeplinkDongDongHelper when the activity passes
 * HomeConfigNavigator's null check. Its parameters come from DDParameterBuilder.generateWithPin.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

public final class OpenDongDongTask implements Runnable {

    final BaseActivity activity;

    public OpenDongDongTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            DDParameterBuilder ddParameterBuilder = DDParameterBuilder.generateWithPin();
            // When generateWithPin returns null, nothing opens. Otherwise a fixed from-tag is
            // added before the bundle is handed over.
            if (ddParameterBuilder != null) {
                ddParameterBuilder.addFrom("com.jd.start.dd.customer.service.mgr");
                DeeplinkDongDongHelper.getInstance().startDongDong(activity,
                        ddParameterBuilder.getBundle());
            }
        }
    }
}
