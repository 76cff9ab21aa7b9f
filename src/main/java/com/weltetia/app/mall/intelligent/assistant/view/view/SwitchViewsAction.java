/*
 * Runnable that swaps two views of SpeechRecordView: it runs a's step, hides a, shows b and starts
 * b's fade-in with b's step attached.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.view.View;

/** a 淡出之后：执行 a 的动作并隐藏 a，显示 b 并淡入，淡入结束执行 b 的动作 */
final class SwitchViewsAction implements Runnable {
    final SpeechRecordView view;
    final View a;
    final View b;
    final Runnable aMiddleAction;
    final Runnable bMiddleAction;

    SwitchViewsAction(SpeechRecordView view, View a, View b, Runnable aMiddleAction, Runnable bMiddleAction) {
        this.view = view;
        this.a = a;
        this.b = b;
        this.aMiddleAction = aMiddleAction;
        this.bMiddleAction = bMiddleAction;
    }

    @Override
    public void run() {
        aMiddleAction.run();
        // INVISIBLE rather than GONE keeps a's space in the layout, so b appears without the
        // neighbouring views shifting.
        a.setVisibility(View.INVISIBLE);
        b.setVisibility(View.VISIBLE);
        view.fadeInView(b, bMiddleAction);
    }
}
