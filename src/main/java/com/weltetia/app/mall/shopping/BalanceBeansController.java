/*
 * Builds one cart request for the "balanceBeans" function and queues it on the calling activity's
 * asynchronous HTTP pool; the result goes to the given listener.
 */
package com.weltetia.app.mall.shopping;

import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class BalanceBeansController extends ShoppingBaseController {

    /**
     * 请求 balanceBeans 接口
     *
     * @param activity
     * @param progressRoot
     * @param listener
     */
    public static void requestBalanceBeans(BaseActivity activity, ViewGroup progressRoot, HttpGroup.OnCommonListener listener) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("balanceBeans");
        // The JSON body comes from the inherited cart-parameter helper, called with null, and the
        // request targets the configured cart host.
        setting.setJsonParams(getCartRequestParam(null));
        setting.setListener(listener);
        setting.setHost(Configuration.getCartHost());
        setting.setNotifyUser(true);
        setting.setProgressBarRootLayout(progressRoot);
        // The finished setting, with its progress bar drawn inside progressRoot, is queued on the
        // activity's asynchronous pool.
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
