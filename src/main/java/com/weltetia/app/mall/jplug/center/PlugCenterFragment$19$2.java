/*
 * Cancel handler for the download dialog: it releases the lock, shows a short toast, records the
 * cancel so the install listener's onEnd skips judgeJump, stops the download when one was
 * returned, and then calls loadingGone.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.DialogInterface;
import android.widget.Toast;

import com.weltetia.app.mall.plug.framework.download2.DownloadedEntity;

class PlugCenterFragment$19$2 implements DialogInterface.OnCancelListener {
    final PlugCenterFragment$19 outer;
    final DownloadedEntity downloadedEntity;

    PlugCenterFragment$19$2(PlugCenterFragment$19 plugcenterfragment_19, DownloadedEntity downloadedentity) {
        outer = plugcenterfragment_19;
        downloadedEntity = downloadedentity;
    }

    public void onCancel(DialogInterface dialoginterface) {
        outer.outer.lock.unLock();
        Toast.makeText(outer.outer.mActivity, MyFragment.plugRes.getString(2131558885), 0).show();
        outer.outer.setIsCanceled(true);
        if (downloadedEntity != null) {
            downloadedEntity.manualStop();
        }
        outer.outer.loadingGone();
    }
}
