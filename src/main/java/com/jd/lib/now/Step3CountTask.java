/*
 * Fetches a count from the server on whatever thread runs it and stores the response's integer
 * "data" field in activity.count. The request URL carries the app version name, the platform and
 * the device model, each URL-encoded.
 */
package com.jd.lib.now;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.jd.lib.now.net.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

final class Step3CountTask implements Runnable {

	final Step3Activity activity;

	Step3CountTask(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		String url = null;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			url = "http://api.vendor.example/api/assistant/count.json?v=" + URLEncoder.encode(info.versionName)
					+ "&os=Android&type=" + URLEncoder.encode(Build.MODEL);
			map.put("v", info.versionName);
			map.put("os", "Android");
			map.put("type", Build.MODEL);
		} catch (Exception e) {
		}
		String response = HttpUtil.get2(url);
		// A non-JSON body or a missing "data" field leaves activity.count unchanged, since all
		// errors are swallowed.
		if (response != null) {
			try {
				activity.count = new JSONObject(response).getInt("data");
				StringBuilder b = new StringBuilder();
				b.append("getCount  ").append(activity.count);
			} catch (Exception e) {
			}
		}
	}
}
