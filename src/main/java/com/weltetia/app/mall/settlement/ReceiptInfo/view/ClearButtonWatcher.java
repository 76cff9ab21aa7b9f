/*
 * TextWatcher that ties one ImageView's visibility to whether the watched field holds any text;
 * only onTextChanged does work.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 输入框有内容时显示右侧清除按钮，无内容时隐藏
 */
final class ClearButtonWatcher implements TextWatcher {
    final ReceiptInfoEditNewActivity activity;
    final ImageView clearView;

    ClearButtonWatcher(ReceiptInfoEditNewActivity activity, ImageView view) {
        this.activity = activity;
        this.clearView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE, so an empty field frees the icon's space; deleting the last
        // character gives length 0 and hides it.
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
