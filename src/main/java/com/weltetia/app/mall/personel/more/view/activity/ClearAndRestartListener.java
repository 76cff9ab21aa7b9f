/*
 * Confirms clearing and restarting: starts a background Fresco disk cache clear, shows loading,
 * cleans the Aura cache, shows "0M" for the "qingchubendihuancun" item, cancels the dialog, shows
 * a toast, then posts an app restart.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.widget.ToastUtils;

class ClearAndRestartListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    final JDDialog dialog;

    ClearAndRestartListener(MoreSettingActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        new FrescoCacheClearThread(this).start();
        activity.showLoading();

        AuraBundleInstaller.cleanAuraCache();

        // The item shows "0M" at once, without waiting for the clearing thread to finish.
        activity.updateCacheItem(0 + "M", "qingchubendihuancun");

        dialog.cancel();

        ToastUtils.showToast("请稍等，系统重启中");
        activity.post(new RestartAppRunnable(this), 500);
    }
}
