/*
 * Shared click handler for the extension-area cells that forwards the tapped cell's index to
 * AssistantCallback.onFunctionClicked.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.view.View;

import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;

/**
 * 扩展功能区的一格被点击：格子的 tag 是功能项的下标。
 */
public class ExtendFunctionClickListener implements View.OnClickListener {
    private final AssistantCallback callback;

    public ExtendFunctionClickListener(AssistantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A cell without an Integer tag makes the cast or the unboxing throw.
        callback.onFunctionClicked((Integer) v.getTag());
    }
}
