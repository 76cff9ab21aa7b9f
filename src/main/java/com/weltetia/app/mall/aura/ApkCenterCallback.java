/*
 * Receives APK events from the registry and forwards each one to ApkInstaller.handleEvent, using
 * the context captured when the listener was built.
 */
package com.weltetia.app.mall.aura;

import android.content.Context;

import com.weltetia.common.apkcenter.ApkEvent;
import com.weltetia.common.apkcenter.ApkListenerRegistry;

/**
 * 主线接收apk事件的监听
 *
 */
final class ApkCenterCallback implements ApkListenerRegistry.ApkListener {
    final Context context;

    ApkCenterCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onEvent(ApkEvent event) {
        ApkInstaller.handleEvent(context, event);
    }
}
