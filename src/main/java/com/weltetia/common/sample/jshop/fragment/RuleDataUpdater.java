/*
 * Applies a rule response to the rule fragment. It switches to the normal view, then fills the
 * time, description and award texts from the result object; when there is no result, it calls
 * JShopRuleFragment.access$4300 with the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

final class RuleDataUpdater implements Runnable {
	final RuleDataListener map;
	final JSONObjectProxy jsonObjectProxy;

	RuleDataUpdater(RuleDataListener map, JSONObjectProxy jsonObjectProxy) {
		this.map = map;
		this.jsonObjectProxy = jsonObjectProxy;
	}

	@Override
	public void run() {
		map.fragment.normalView.setVisibility(View.VISIBLE);
		map.fragment.failView.setVisibility(View.GONE);

		JSONObject data = jsonObjectProxy.optJSONObject("result");
		if (data != null) {
			String activityTime = data.optString("activityTime");
			map.fragment.ruleTimeText.setText(activityTime);

			String description = data.optString("activityDescription");
			// An empty or missing description leaves the previous text in place.
			if (!TextUtils.isEmpty(description)) {
				description = description.replaceAll("\\\\n", "\n"); // 将字面量 "\n" 转为换行
				map.fragment.activityDescText.setText(description);
			}

			JSONArray awardArray = data.optJSONArray("awardDescription");
			// An absent or empty award array leaves the award text unchanged.
			if (awardArray != null && awardArray.length() > 0) {
				StringBuffer awardBuffer = new StringBuffer();
				for (int i = 0; i < awardArray.length(); i++) {
					// Every award but the last gets a trailing newline, so ["a","b","c"] becomes
					// "a\nb\nc", with no newline at the end.
					if (i < (awardArray.length() - 1)) {
						awardBuffer.append(awardArray.optString(i)).append("\n");
					} else {
						awardBuffer.append(awardArray.optString(i));
					}
				}

				map.fragment.awardText.setText(awardBuffer.toString());
			}

		} else {
			JShopRuleFragment.access$4300(map.fragment);
		}
	}
}
