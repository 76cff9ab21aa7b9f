/*
 * Starts downloading and installing a plug behind a modal progress dialog, guarded by the
 * fragment's lock so that only one such operation runs at a time. The listener and the cancel
 * handler share the dialog and its views, and both release the lock when the work ends or is
 * cancelled.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.download2.DownloadedEntity;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.jdsdk.utils.DPIUtil;

class PlugCenterFragment$19 implements Runnable {
    final PlugCenterFragment outer;
    final CenterPlug centerPlug;

    PlugCenterFragment$19(PlugCenterFragment plugcenterfragment, CenterPlug centerplug) {
        outer = plugcenterfragment;
        centerPlug = centerplug;
    }

    public void run() {
        // When the lock is already held, the request is dropped silently rather than queued.
        if (outer.lock.isCanOper()) {
            outer.lock.lock();
            // The dialog size derives from the screen width: on a 1080-pixel-wide screen the width
            // is 777 and the height is 427, which is 0.55 of the width.
            int i = (int) (0.72F * (float) DPIUtil.getWidth());
            int j = (int) (0.55F * (float) i);
            View view = PlugInflateUtil.inflate(outer.mActivity, 2130903733, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            ProgressBar progressbar = (ProgressBar) view.findViewById(2131431312);
            TextView textview = (TextView) view.findViewById(2131431313);
            TextView textview1 = (TextView) view.findViewById(2131431314);
            TextView textview2 = (TextView) view.findViewById(2131431315);
            CustomDialog customdialog = new CustomDialog(outer.mActivity, view);
            PlugCenterFragment$19$1 listener = new PlugCenterFragment$19$1(this, customdialog, progressbar, textview, textview1, textview2);
            // The download starts before the dialog is shown, so early progress may arrive while
            // isShowing is still false and is then ignored by the listener.
            DownloadedEntity downloadedentity = PlugManager.downloadAndInstallPlug(centerPlug, listener);
            customdialog.setCancelable(true);
            customdialog.setCanceledOnTouchOutside(false);
            customdialog.setOnCancelListener(new PlugCenterFragment$19$2(this, downloadedentity));
            customdialog.show();
            // Flags value 2 is WindowManager's FLAG_DIM_BEHIND, which is what makes dimAmount take
            // effect; setting flags this way replaces any other flags the window had.
            WindowManager.LayoutParams layoutparams = customdialog.getWindow().getAttributes();
            layoutparams.width = i;
            layoutparams.height = j;
            layoutparams.alpha = 0.9F;
            layoutparams.flags = 2;
            layoutparams.dimAmount = 0.6F;
            customdialog.getWindow().setAttributes(layoutparams);
        }
    }
}
