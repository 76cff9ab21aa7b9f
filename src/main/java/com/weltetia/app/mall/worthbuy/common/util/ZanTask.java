/*
 * Builds the jdDiscoveryZan request from the type, cancel flag and target id, then queues it on
 * the activity's asynchronous HTTP pool. A ZanResponseListener that holds this task reads cancel
 * and the callback back from it to pick the result code.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class ZanTask implements Runnable{
    
    final int type;
    final int cancel;
    final String id;
    
    final ZanHelper.ZanCallback callback;
    final IMyActivity myActivity;

    ZanTask(int type, int cancel, String id, ZanHelper.ZanCallback callback, IMyActivity myActivity){
        this.type = type;
        this.cancel = cancel;
        this.id = id;
        this.callback = callback;
        this.myActivity = myActivity;
    }
    
    @Override
    public final void run() {
    	
    	HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(Configuration.getNgwHost());
		// 点击 "赞"
        setting.setFunctionId("jdDiscoveryZan");
        setting.putJsonParam("type", type);
        // Sent exactly as given; the response listener acts only on 0 (like) and 1 (unlike).
        setting.putJsonParam("cancel", cancel);
        setting.putJsonParam("id", id);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new ZanResponseListener(this));
        // Returns at once; the reply is handled later by the listener.
        myActivity.getHttpGroupaAsynPool().add(setting);
        
    }


}
