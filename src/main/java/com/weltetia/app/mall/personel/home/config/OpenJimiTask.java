/*
 * Runnable that opens the Jimi screen through DeeplinkJimiHelper when the activity passes
 * HomeConfigNavigator's null check.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkJimiHelper;
import com.weltetia.common.deeplinkhelper.imhelper.JimiParameterBuilder;

public final class OpenJimiTask implements Runnable {

    final BaseActivity activity;

    public OpenJimiTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            JimiParameterBuilder jimiParameterBuilder = JimiParameterBuilder.generateWithPin();
            // A null builder from generateWithPin means nothing is opened. Otherwise the source is
            // set to "app" and all of the builder's parameters are passed.
            if (jimiParameterBuilder != null) {
                jimiParameterBuilder.addSource("app");
                DeeplinkJimiHelper.getInstance().startJimiActivity(activity, jimiParameterBuilder.getAllParameters());
            }
        }
    }
}
