/*
 * Completes a save that waited on the storage permission request. A grant resolves the disk cache
 * file for the URL at the captured page and saves it; denial, cancel, opening settings and
 * ignoring all end without saving.
 */
package com.weltetia.app.mall.utils.ui;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.JDImageUtils;

import java.io.File;

class SaveImagePermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final SaveImageClickListener outer;
    final int position;

    SaveImagePermissionCallback(SaveImageClickListener saveImageClickListener, int position) {
        outer = saveImageClickListener;
        this.position = position;
    }

    @Override
    public void onGranted() {
        // The URL is read at grant time, through the click listener's activity, at the position
        // fixed when the user clicked.
        File file = JDImageUtils.getImageDiskCacheFile((String) outer.activity.urlArray.get(position));
        ImageActivity.saveImage(outer.activity, file);
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onOpenSetting() {

    }

    @Override
    public void onIgnored() {

    }
}
