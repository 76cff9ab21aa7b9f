/*
 * Passes a button element's tap to the listener set on that button, together with the button's
 * logic, the content captured when this listener was built, and the activity and page ids.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.view.View;

import java.util.Map;

/**
 * 按钮元素的点击：交给楼层设的按钮监听，带上按钮的逻辑和点击时的内容
 */
class ButtonClickListener implements View.OnClickListener {
    final FreelyButton button;
    final Map<String, String> content;

    ButtonClickListener(FreelyButton button, Map<String, String> content) {
        this.button = button;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time; if none is set, the tap is dropped.
        if (button.listener != null) {
            button.listener.onBtnClick(button, button.logic, content, button.mActivityId, button.mPageId);
        }
    }
}
