/*
 * Builds and queues the account-security query: function jdHomeShowItem on HostConfig's
 * "personal_host" host. The AccountSecurityListener shares an ExceptionReporter built over the
 * same HttpSetting, and the request goes to the activity's async HTTP pool.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;

final class QueryAccountSecurityTask implements Runnable {

	final MyAccountCenterActivity 	activity;

	QueryAccountSecurityTask(MyAccountCenterActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("MyAccountSecurityActivity", " queryAccountSecurity -->> ");
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("jdHomeShowItem");
        // The reporter is created before the listener so the listener can report bad responses
        // against this setting.
        ExceptionReporter reporter = new ExceptionReporter(httpSetting);
        httpSetting.setListener(new AccountSecurityListener(activity, reporter));
        httpSetting.setNotifyUser(true);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

}
