/*
 * Opens the help view on click through the activity's static showHelp, the same action as dropdown
 * type 2.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    HelpClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        MiaoShaWithCommonTitleActivity.showHelp(this.activity);
    }
}
