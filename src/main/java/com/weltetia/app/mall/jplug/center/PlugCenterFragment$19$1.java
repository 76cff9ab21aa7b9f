/*
 * Listens to a plug's download and install, forwarding progress to the dialog and, at the end,
 * closing it and choosing what comes next. Progress is marshalled to the UI thread only while the
 * dialog is still showing, so samples that arrive after dismissal are dropped. onEnd always
 * releases the lock first; a user cancel recorded by the cancel listener swallows the result once
 * and resets the flag.
 */
package com.weltetia.app.mall.jplug.center;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.OnInstallStateListener;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

class PlugCenterFragment$19$1 implements OnInstallStateListener {
    final PlugCenterFragment$19 outer;
    final CustomDialog dialog;
    final TextView downloadingText;
    final TextView percentText;
    final ProgressBar progressBar;
    final TextView speedText;

    PlugCenterFragment$19$1(PlugCenterFragment$19 plugcenterfragment_19, CustomDialog customdialog, ProgressBar progressbar, TextView textview, TextView textview1, TextView textview2) {
        outer = plugcenterfragment_19;
        dialog = customdialog;
        progressBar = progressbar;
        speedText = textview;
        percentText = textview1;
        downloadingText = textview2;
    }

    public void onDownload(long currentSize, long total, int i) {
        if (dialog.isShowing()) {
            outer.outer.getActivity().runOnUiThread(new PlugCenterFragment$19$1$1(this, currentSize, total));
        }
    }

    public void onEnd(int i) {
        boolean flag = false;
        outer.outer.lock.unLock();
        dialog.dismiss();
        if (outer.outer.isCanceled()) {
            outer.outer.setIsCanceled(false);
            return;
        }
        PlugCenterFragment plugcenterfragment = outer.outer;
        CenterPlug centerplug = outer.centerPlug;
        // Only end code 4 makes judgeJump receive true; every other code passes false.
        if (i == 4) {
            flag = true;
        }
        plugcenterfragment.judgeJump(centerplug, flag);
    }

    public void onInsall(int i) {
    }
}
