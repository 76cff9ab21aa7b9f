/*
 * Handles the reply to a data-version request: when its code is "0", the dataVersion object is
 * parsed into a ChangeNotifyEntry, and its home, navigation and more versions are each compared
 * with the version given to the constructor. A newer value sets the matching flag on the shared
 * holder. For home and navigation it also posts a message to the holder's handler, and newer home
 * and more versions are saved to RedDotVersionStore. The entry's red-dot data then goes to
 * updateRedPoint. Any failure while parsing or applying the entry clears all three flags.
 */
package com.weltetia.app.mall.navigationbar;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

class UnifyDataVersionListener implements HttpGroup.OnCommonListener {
	final UnifyRequestDataHolder navBar;
	final long navigationVersion;
	final long homeVersion;
	final long moreVersion;

	UnifyDataVersionListener(UnifyRequestDataHolder navBar, long homeVersion,
			long navigationVersion
			, long moreVersion) {
		this.navBar = navBar;
		this.homeVersion = homeVersion;
		this.navigationVersion = navigationVersion;
		this.moreVersion = moreVersion;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy jsonObject = response.getJSONObject();
		if (jsonObject == null) {
			return;
		}
		if (Log.D) {
			Log.d("UnifyRequestDataHolder", jsonObject.toString());
		}
		String dataVersionJSON = null;
		try {
			// Any code other than "0" ends handling here and leaves the holder's flags as they
			// were.
			if (!"0".equals(jsonObject.getString("code"))) {
				return;
			}
			JSONObjectProxy data = jsonObject.getJSONObject("dataVersion");
			dataVersionJSON = data.toString();
		} catch (JSONException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		// Stays empty when the JSON lookups throw, so the flags are then left untouched.
		if (!TextUtils.isEmpty(dataVersionJSON)) {
			try {
				ChangeNotifyEntry entry = JDJSON.parseObject(dataVersionJSON,
						ChangeNotifyEntry.class);
				if (entry != null) {
					// Example: a stored home version of 3 and an entry.home of 5 sends message 2,
					// sets the flag and saves 5, while 5 against 5 sets the flag false.
					if (homeVersion < entry.home) {
						navBar.handler.sendEmptyMessage(2);
						navBar.myJdHomeFlag = true;
						RedDotVersionStore.saveHomeVersion(entry.home);
					} else {
						navBar.myJdHomeFlag = false;
					}
					// Unlike home and more, a newer navigation version is not saved here.
					if (navigationVersion < entry.navigation) {
						navBar.handler.sendEmptyMessage(1);
						navBar.navigationFlag = true;
					} else {
						navBar.navigationFlag = false;
					}

					if (moreVersion < entry.more) {
						navBar.moreFlag = true;
						RedDotVersionStore.saveMoreVersion(entry.more);
					} else {
						navBar.moreFlag = false;
					}
					navBar.updateRedPoint(entry.getRedpoint());
				}
			} catch (Throwable e) {
				e.printStackTrace();
				navBar.navigationFlag = false;
				navBar.myJdHomeFlag = false;
				navBar.moreFlag = false;
			}
		}
	}


	@Override
	public void onError(HttpError error) {

	}
}
