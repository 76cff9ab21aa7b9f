/*
 * Background thread that reads the app's received and transmitted byte counts for its uid from
 * TrafficStats, packs them with their sum into a JSON string and passes it to
 * ExceptionReporter.reportFlowData. Each step has its own try, so a failure leaves the default
 * values in place and the report is still sent.
 */
package com.weltetia.app.mall;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class FlowDataReporter extends Thread {

	// 成员变量
	final MainFrameActivity activity;

	FlowDataReporter(MainFrameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String url = "";
		if (Log.D)
			Log.d("self_flowData", "url = " + url);
		// Stays -1 if the package lookup fails, and that value is still passed to TrafficStats
		// below.
		int myUid = -1;
		long rxBytes = 0, txBytes = 0, totalBytes = 0;
		try {
			PackageManager packageManager = activity.getPackageManager();
			String packageName = "com.weltetia.app.mall";
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
			myUid = applicationInfo.uid;
			if (Log.D) {
				Log.d("self_flowData", "uid= " + myUid);
			}
		} catch (PackageManager.NameNotFoundException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		try {
			rxBytes = TrafficStats.getUidRxBytes(myUid);
			txBytes = TrafficStats.getUidTxBytes(myUid);
			// Example: rxBytes 3000 and txBytes 1000 give totalBytes 4000.
			totalBytes = rxBytes + txBytes;
			if (Log.D) {
				Log.d("self_flowData", "uid=" + myUid + "  ;  totalBytes=" + totalBytes + "     ;  rxBytes=" + rxBytes + "     ;  txBytes=" + txBytes);
			}
		} catch (Throwable e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		// Fallback body that is sent if building the JSON throws.
		String postDataStr = "{}";
		try {
			JSONObjectProxy flowJson = new JSONObjectProxy();
			flowJson.put("totalBytes", totalBytes);
			flowJson.put("rxBytes", rxBytes);
			flowJson.put("txBytes", txBytes);
			postDataStr = flowJson.toString();
			if (Log.D) {
				Log.d("self_flowData", "postDataStr:   " + postDataStr);
			}
		} catch (Exception e) {
		}
		ExceptionReporter.reportFlowData(url, postDataStr);
	}
}
