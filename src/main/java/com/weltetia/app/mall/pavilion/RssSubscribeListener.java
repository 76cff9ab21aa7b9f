/*
 * Callback for the subscription submit request, with onReady sending activity.selectedIds as the
 * id parameter. A request error shows a failure toast and closes the activity, while a non-zero
 * code only shows the toast. On success it records the ids in shared preferences under
 * PAVILION_RSS_SELECT_DATA, as the ids followed by |1, and then closes the activity.
 */
package com.weltetia.app.mall.pavilion;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RssSubscribeListener implements HttpGroup.OnCommonListener {

	final PavilionRssActivity activity;
	
	RssSubscribeListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
		params.putJsonParam("id", activity.selectedIds);
	}
	
	@Override
	public final void onError(HttpGroup.HttpError error) {
		if (Log.D) {
            Log.d("PavilionRssActivity", " postRssPavilion -->> onError ");
        }
		Toast.makeText(activity, "订阅失败", Toast.LENGTH_SHORT).show();
        activity.finish();
	}
	
	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy jsonObject = response.getJSONObject();
		if (Log.D) {
            Log.d("PavilionRssActivity", " postRssPavilion -->> onEnd . json -> " + jsonObject);
        }
		if (!jsonObject.optString("code").equals("0")) {
			Toast.makeText(activity, "订阅失败", Toast.LENGTH_SHORT).show();
		}else {
			SharedPreferences spf = CommonUtil.getJdSharedPreferences();
			String share = spf.getString("PAVILION_RSS_SELECT_DATA", "");
			// Written directly when nothing has been saved yet.
			if (share.equals("")) {
				spf.edit().putString("PAVILION_RSS_SELECT_DATA", activity.selectedIds + "|1").commit();
			}else {
				// An existing value is split on a literal pipe and overwritten only when it has
				// exactly two parts and the first part differs from the current ids. For example,
				// stored A|0 with new ids B becomes B|1, while stored B|0 stays as it is.
				String[] shareState = share.split("\\|");
		    	if (shareState.length == 2) {
		    		if (!shareState[0].equals(activity.selectedIds)) {
		    			spf.edit().putString("PAVILION_RSS_SELECT_DATA", activity.selectedIds + "|1").commit();
		    		}
		    	}
			}
			if (Log.D) {
	            Log.d("PavilionRssActivity", " postRssPavilion -->>share:" + spf.getString("PAVILION_RSS_SELECT_DATA", ""));
	        }
			activity.finish();
		}
	}
}
