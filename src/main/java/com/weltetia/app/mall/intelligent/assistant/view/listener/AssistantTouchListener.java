/*
 * Reacts only to ACTION_DOWN on the text or price input, the chat list and the ranking-list
 * backdrop, and forwards each one to AssistantCallback.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;

/**
 * 按下输入框时进入文字输入，按下聊天列表时收起键盘和扩展区，按下排行榜蒙层背景时关闭排行榜。
 */
public class AssistantTouchListener implements View.OnTouchListener {
    private final AssistantCallback callback;

    public AssistantTouchListener(AssistantCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves and ups pass through untouched, so scrolling and normal clicks still reach the
        // views.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int id = v.getId();
        if (id == R.id.textInput || id == R.id.expectPrice) {
            callback.onTextInputClicked();
        } else if (id == R.id.xd_chat_lv) {
            callback.onVoiceModeEntered();
        } else if (id == R.id.assistantRankingListSupernatantBackground) {
            callback.hideRankingList();
            // Only the backdrop consumes the touch; returning false for the inputs and the list
            // lets them still take focus and scroll.
            return true;
        }
        return false;
    }
}
