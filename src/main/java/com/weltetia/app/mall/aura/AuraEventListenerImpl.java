/*
 * Receives Aura event callbacks. Bundle traces go to AuraBundleInstaller, while generic traces and
 * close events are sent as common tracking data together with the app's version code.
 */
package com.weltetia.app.mall.aura;

import android.app.Application;

import com.weltetia.aura.wrapper.listener.AuraEventListener;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

final class AuraEventListenerImpl implements AuraEventListener {

	@Override
	public void onTrace(String bundleName, int id, String info,
			String data, Throwable e) {
		AuraBundleInstaller.reportTrace(bundleName, id, info, data, e);
	}

	@Override
	public void onTrace(String category, String name, int id1,
			String id2, String data) {
		Application application = JdSdk.getInstance().getApplication();
		// Nothing is sent before the application object is available. For name "load", id1 3 and
		// id2 "x", the label is "load_3_x".
		if (application != null) {
			JDMtaUtils.sendCommonData(application, category, name + "_" + id1 + "_" + id2, data, null, PackageInfoUtil.getVersionCode() + "", "", "");
		}
	}

	@Override 
	public void onCloseAura(String bundleName, int code, String msg, String params) {
		Application application = JdSdk.getInstance().getApplication();
		if (application != null) {
			// The label joins the bundle name, the code and the message with underscores.
			JDMtaUtils.sendCommonData(application, "AuraMaiDianClose", bundleName + "_"
				+ code + "_" + msg, "AuraEventListener.onCloseAura", null, PackageInfoUtil.getVersionCode() + "", "", "");
		}
	}

}
