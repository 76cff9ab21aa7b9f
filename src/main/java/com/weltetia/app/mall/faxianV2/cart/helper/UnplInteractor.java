/*
 * Requests a new unpl value through the "unplGenerate" function. It sends sku, unionId, pin and
 * the previous unpl as a single-attempt GET to the portal host, and UnplListener handles the
 * reply. clearState and cancleIO do nothing.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class UnplInteractor extends BaseInteractor
{
    @Override
    public void clearState(int state)
    {
    }
    
    @Override
    public void cancleIO()
    {
        
    }
    
    /**
     * 上报UNPL
     */
    public static void generateUnpl (BaseActivity baseActivity, String sku, String unionId, String pin, String lastUnpl)
    {
        // Because the method is static it needs only the activity for its async pool; nothing is
        // returned to the caller.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("unplGenerate");
        httpSetting.putJsonParam("sku", sku);
        httpSetting.putJsonParam("unionId", unionId);
        httpSetting.putJsonParam("pin", pin);
        httpSetting.putJsonParam("lastunpl", lastUnpl);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(false);
        UnplListener httpListener = new UnplListener();
        httpSetting.setListener(httpListener);
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
