/*
 * Turns an activity JSON object into public fields. Name, tip and url are read only when the
 * activitySwitch key is present and true.
 */
package com.weltetia.app.mall.font;

import org.json.JSONObject;

/**
 * 活动信息
 */
final class ActivityInfo2 {
    public boolean enabled;
    public String name;
    public String tip;
    public String url;

    public ActivityInfo2(JSONObject jsonObject){
        if(jsonObject != null && jsonObject.has("activitySwitch")) {
            this.enabled = jsonObject.optBoolean("activitySwitch");

            // When the switch is absent or false, enabled stays false and name, tip and url stay
            // null.
            if(enabled){

                if(jsonObject.has("activityName")) {
                    this.name = jsonObject.optString("activityName");
                }
                if(jsonObject.has("activityTip")) {
                    this.tip = jsonObject.optString("activityTip");
                }
                if(jsonObject.has("activityUrl")) {
                    this.url = jsonObject.optString("activityUrl");
                }
            }
        }
    }
}
