/*
 * Resumes photo handling in CameraPurchaseActivity. If photoFilePath names an existing file, its
 * Uri is stored and access$7200 and access$6800 are called, the latter with code 11. Any pending
 * photo data is then replayed through onActivityResult as request 12 with RESULT_OK, after which
 * access$4300 is called with null.
 */
package com.weltetia.app.mall.search;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

final class PhotoResultRunnable implements Runnable {
    final CameraPurchaseActivity activity;
    PhotoResultRunnable(CameraPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(activity.photoFilePath)) {
            File file = new File(activity.photoFilePath);
            if (file.exists()) {
                activity.uri = Uri.fromFile(file);
                CameraPurchaseActivity.access$7200(activity, null);
                CameraPurchaseActivity.access$6800(activity, null, 11);
            }
        }
        if (activity.pendingPhotoData != null) {
            activity.onActivityResult(12, Activity.RESULT_OK, activity.pendingPhotoData);
            CameraPurchaseActivity.access$4300(activity, null);
        }
    }
}
