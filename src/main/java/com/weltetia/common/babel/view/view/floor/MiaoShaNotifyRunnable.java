package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.event.BabelEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts an adapter-notify event for this floor's babel id, so entity must be set when it
 * runs.
 */
class MiaoShaNotifyRunnable implements Runnable {
    final BabelMiaoShaCountDownView view;

    MiaoShaNotifyRunnable(BabelMiaoShaCountDownView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        EventBus.getDefault().post(new BabelEvent("babel_module_adapter_notify", this.view.entity.p_babelId));
    }
}
