/*
 * Opens the intelligent-assistant page by explicit class name with a single "from" extra naming
 * the entry point. A null activity is ignored, and no flags are set.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Intent;

import com.weltetia.app.mall.utils.MyActivity;

/**
 * 智能助理页面入口（首页搜索框右侧的助理图标）
 */
public class DeepLinkIntelligentAssistantHelper {

    static final String INTELLIGENT_ASSISTANT_ACTIVITY = "com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity";

    /**
     * @param from 入口（如 homePage），助理页从 extras 的 from 读取
     */
    public static void startIntelligentAssistantActivity(MyActivity activity, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, INTELLIGENT_ASSISTANT_ACTIVITY);
        // The caller's value is stored as given, null included.
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
