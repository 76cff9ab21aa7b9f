/*
 * TextWatcher for the price field that ignores the before and during phases and calls
 * AssistantCallback.onPriceInputChanged after each edit is applied.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;

/**
 * 价格输入框内容变化后通知页面（有内容时显示发送按钮）。
 */
public class PriceInputWatcher implements TextWatcher {
    private final AssistantCallback callback;

    public PriceInputWatcher(AssistantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is not handed on, and programmatic changes such as setText also trigger
        // this call.
        callback.onPriceInputChanged();
    }
}
