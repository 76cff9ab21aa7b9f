/*
 * Handles a click on the reload view by posting ReloadRunnable2 through the box rather than
 * loading directly.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

// 点击后重新加载一级消息列表
final class ReloadClickListener2 implements View.OnClickListener {
    final MessageCenterFirstBox firstBox;

    ReloadClickListener2(MessageCenterFirstBox firstBox) {
        this.firstBox = firstBox;
    }

    @Override
    public final void onClick(View view) {
        firstBox.post(new ReloadRunnable2(this));
    }
}
