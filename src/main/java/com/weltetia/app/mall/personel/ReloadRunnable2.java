/*
 * Runs the reload posted by ReloadClickListener2 by calling loadFirstLevelList on that listener's
 * box.
 */
package com.weltetia.app.mall.personel;

//重新加载一级消息列表

final class ReloadRunnable2 implements Runnable {
    final ReloadClickListener2 listener;

    ReloadRunnable2(ReloadClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MessageCenterFirstBox.loadFirstLevelList(listener.firstBox);
    }
}
