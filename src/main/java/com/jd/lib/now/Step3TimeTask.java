package com.jd.lib.now;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.weltetia.common.BaseApplication;
import com.aldafen.view.CustomAldaFenView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import com.jd.lib.now.net.HttpUtil;

/**
 * Fetches light-wave timings from the server and applies them to CustomAldaFenView.
 */
final class Step3TimeTask implements Runnable {

	final Step3Activity activity;

	Step3TimeTask(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Parameters are filled in order, so if getPackageInfo throws, the map is sent empty and
		// the request still goes out.
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
			map.put("curVersion", "" + packageInfo.versionCode);
			map.put("plat", "Android");
			map.put("app_version", packageInfo.versionName);
			map.put("mobileType", URLEncoder.encode(Build.MODEL));
			map.put("plat_version", Build.VERSION.RELEASE);
		} catch (Exception ex) {
		}

		String s = HttpUtil.postForm("http://api.vendor.example/api/flicker/time.json?", map);
		
		
		// A null reply skips parsing, leaving the view's display times unchanged.
		if (s != null) {
			try{
			JSONObject response = new JSONObject(s);
			// Only a code of "0" with a data object holding low, high and time strings is applied;
			// any missing key or non-numeric value throws and is caught below.
			if (response.getString("code").equals("0")) {
				JSONObject data = response.getJSONObject("data");
				if (data != null) {
					String low = data.getString("low");
					String high = data.getString("high");
					String time = data.getString("time");
					if (low == null || high == null || time == null)
						return;
	                int l = Integer.parseInt(low);
	                int h = Integer.parseInt(high);
	                int t = Integer.parseInt(time);
					
					// Time is passed first: low "3", high "9" and time "5" give setDisplayTimes(5,
					// 3, 9).
					CustomAldaFenView.setDisplayTimes(t, l, h);
				}
			}
			}catch (Exception e) {
				// Errors end the task with no retry or rethrow.
				StringBuilder b = new StringBuilder();
                b.append("getTime error").append(e.toString());
			}
		}
  }

}
