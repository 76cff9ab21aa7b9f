/*
 * Saves the image on the current pager page. It looks up that page's loaded URL, checks for
 * storage write permission, then resolves the image's disk cache file and hands it to
 * ImageActivity.saveImage. If permission is not yet held, SaveImagePermissionCallback does the
 * same save once it is granted.
 */
package com.weltetia.app.mall.utils.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.JDImageUtils;

import java.io.File;

class SaveImageClickListener implements View.OnClickListener {
    final ImageActivity activity;

    SaveImageClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.urlArray == null) {
            return;
        }

        int position = activity.mViewPager.getCurrentItem();

        // ImageLoadedRunnable fills a page's entry when its image loads, so an empty entry means
        // there is nothing to save yet.
        if (TextUtils.isEmpty((CharSequence) activity.urlArray.get(position)))
            return;

        Bundle bundle = PermissionHelper.generateBundle("comment", ImageActivity.class.getSimpleName(),
                "onClick");
        String permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The position is fixed now, so a later grant saves the page that was clicked even if the
        // pager has moved.
        boolean hasGrantedPermissions = PermissionHelper.hasGrantedPermissions(activity, bundle,
                new String[]{ permissions }, true, new SaveImagePermissionCallback(this, position));
        if(hasGrantedPermissions) {
            File file = JDImageUtils.getImageDiskCacheFile((String) activity.urlArray.get(position));
            ImageActivity.saveImage(activity, file);
        }
    }
}
