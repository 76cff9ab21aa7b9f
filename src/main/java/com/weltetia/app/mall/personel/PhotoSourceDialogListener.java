/*
 * Acts on a choice in the dialog that lists photo sources. The text of the tapped item is matched
 * against the localized camera and album strings. The camera choice goes through a camera
 * permission check, and the album choice opens the album directly.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.permission.PermissionHelper;

final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    /**
     * Item labels in the same order as the dialog's list, so the click index picks the label.
     */
    final String[] items;

    PhotoSourceDialogListener(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int i) {
        Context context = this.context;
        // With no context nothing happens, since both the string lookup and the launch need it.
        if (context != null) {
            String content = this.items[i];
            if (TextUtils.equals(content, context.getString(R.string.new_discuss_from_camera))) {
                // The context is cast to Activity, so this branch needs an Activity context; when
                // the check returns true the camera starts at once, and the
                // CameraPermissionCallback passed in starts it from onGranted.
                if (PermissionHelper.hasGrantedCamera((Activity) this.context, PermissionHelper.generateBundle("jdwebview", DiscussPhotoUtil.class.getSimpleName(), "startCamera"), new CameraPermissionCallback(this))) {
                    DiscussPhotoUtil.startCamera(this.context);
                }
            } else if (!TextUtils.equals(content, this.context.getString(R.string.new_discuss_from_photos))) {
            } else {
                DiscussPhotoUtil.openAlbum(this.context);
            }
        }
    }
}
