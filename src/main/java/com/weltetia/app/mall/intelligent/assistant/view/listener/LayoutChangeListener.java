/*
 * Watches layout changes of a view and asks AssistantCallback to scroll the chat to its end
 * whenever the view's bottom edge moves up.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.view.View;

import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;

/**
 * 根布局变矮（软键盘弹出）时把聊天列表滚到底部，最新的消息不被键盘挡住。
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final AssistantCallback callback;

    public LayoutChangeListener(AssistantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // oldBottom is 0 on the first layout, so that pass is skipped; a change from 1800 to 1100
        // scrolls, while 1100 back to 1800 does not.
        if (oldBottom != 0 && bottom < oldBottom) {
            callback.scrollChatToBottom();
        }
    }
}
