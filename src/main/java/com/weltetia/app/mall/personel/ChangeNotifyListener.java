package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * changeNotity's reply: when the home page's data version is newer than the one kept, it is kept
 * and myJdHome is asked again past its cache.
 */
final class ChangeNotifyListener implements HttpGroup.OnEndListener {
	final JDPersonelFragment fragment;

	ChangeNotifyListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		JSONObject versions = json == null ? null : json.optJSONObject("dataVersion");
		if (versions == null) {
			return;
		}
		long modifyTime = versions.optLong("home");
		if (modifyTime > fragment.prefs.getLong("myJdHomeModifyTime", 0L)) {
			fragment.prefsEditor.putLong("myJdHomeModifyTime", modifyTime).commit();
			fragment.forceRefresh = true;
			fragment.requestMyJdHome();
		}
	}
}
