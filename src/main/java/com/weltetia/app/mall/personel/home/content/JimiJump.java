/*
 * Runnable that builds a JimiParameterBuilder from the current pin, sets its source to "app", and
 * calls DeeplinkJimiHelper.startJimiActivity with all its parameters.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkJimiHelper;
import com.weltetia.common.deeplinkhelper.imhelper.JimiParameterBuilder;

final class JimiJump implements Runnable {

    final BaseActivity activity;

    JimiJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        JimiParameterBuilder parameterBuilder = JimiParameterBuilder.generateWithPin();

        // A null builder means nothing is started.
        if (parameterBuilder != null) {
            parameterBuilder.addSource("app");
            DeeplinkJimiHelper.getInstance().startJimiActivity(this.activity, parameterBuilder.getAllParameters());
        }
    }

}
