/*
 * Sets the labels of two buttons as a deferred task, applying each text only when its button
 * exists and the text is non-empty.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.widget.Button;

final class ButtonTextUpdater implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;
    final /* synthetic */ Button val$btnAgree;
    final /* synthetic */ String val$textAgree;
    final /* synthetic */ Button val$btnRefuse;
    final /* synthetic */ String val$textRefuse;

    ButtonTextUpdater(NewFillOrderActivity activity, Button btnAgree, String textAgree, Button btnRefuse, String textRefuse) {
        this.activity = activity;
        val$btnAgree = btnAgree;
        val$textAgree = textAgree;
        val$btnRefuse = btnRefuse;
        val$textRefuse = textRefuse;
    }

    @Override
    public void run() {
        // Each button is checked on its own, so a missing button or empty text for one still lets
        // the other update. An empty value keeps the existing label instead of blanking it.
        if (val$btnAgree != null && !TextUtils.isEmpty(val$textAgree)) {
            val$btnAgree.setText(val$textAgree);
        }
        if (val$btnRefuse != null && !TextUtils.isEmpty(val$textRefuse)) {
            val$btnRefuse.setText(val$textRefuse);
        }
    }
}
