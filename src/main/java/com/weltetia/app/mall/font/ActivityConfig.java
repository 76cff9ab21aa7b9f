/*
 * Builds an activity configuration from JSON, reading the switch first and filling the name, tip
 * and URL only when it is on and each key exists.
 */
package com.weltetia.app.mall.font;

import org.json.JSONObject;

class ActivityConfig {
	public boolean activityEnabled;
	public String activityName;
	public String activityTip;
	public String activityUrl;

	public ActivityConfig(JSONObject json) {
		// With null JSON or no activitySwitch key, every field keeps its default: false and null.
		if (json != null && json.has("activitySwitch")) {
			activityEnabled = json.optBoolean("activitySwitch");
			if (activityEnabled) {
				if (json.has("activityName")) {
					activityName = json.optString("activityName");
				}
				if (json.has("activityTip")) {
					activityTip = json.optString("activityTip");
				}

				if (json.has("activityUrl")) {
					activityUrl = json.optString("activityUrl");
				}

			}
		}
	}
}
