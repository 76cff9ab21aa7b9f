/*
 * Receives a button element's tap, along with the activity and page ids given when the listener
 * was set.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import java.util.Map;

/**
 * 按钮元素（类型5）被点：logic 为按钮配置的逻辑，content 为按钮当前的内容
 */
public interface FreelyBtnListener {
    void onBtnClick(FreelyButton button, int logic, Map<String, String> content, String activityId, String pageId);
}
