package com.weltetia.jdsdk.network.utils;

import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Given each setting as it is added to a group, before the request is built (e.g. to add a
 * progress listener for the group's activity).
 */
public interface HttpSettingHandler {
    void handleSetting(HttpGroupSetting httpGroupSetting, HttpSetting httpSetting);
}
