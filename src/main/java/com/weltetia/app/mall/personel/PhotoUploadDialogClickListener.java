/*
 * Handles a choice in the avatar photo source dialog. It closes the dialog and compares the chosen
 * label with the camera and local-photo strings. It then checks permissions through
 * PermissionHelper before opening the camera or the gallery on the owner.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.permission.PermissionHelper;

final class PhotoUploadDialogClickListener implements DialogInterface.OnClickListener {
	final AccountAvatarHelper owner;
	final String[] items;

    PhotoUploadDialogClickListener(AccountAvatarHelper owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int id) {
		this.owner.alertDialog.dismiss();

		// id indexes items, so items must follow the order of the dialog's list; an id outside the
		// array throws.
		String tag = this.items[id];
		Bundle mPermissionParam = PermissionHelper.generateBundle("personal", AccountAvatarHelper.class.getSimpleName(), "onClick");
		if (TextUtils.equals(tag, this.owner.myActivity.getString(R.string.personal_photo_upload_camera_photo))) {
			String[] mPermissions = {
					android.Manifest.permission.CAMERA,
					android.Manifest.permission.READ_EXTERNAL_STORAGE,
			};
			// On true the camera opens here. On false this method does nothing more, and
			// CameraPermissionCallback, handed to PermissionHelper, remains the only other route.
			boolean hasCallBack = PermissionHelper.hasGrantedPermissions(this.owner.myActivity, mPermissionParam, mPermissions, true, new CameraPermissionCallback(this));
			if (hasCallBack) {
				this.owner.openCamera();
			}
		} else if (TextUtils.equals(tag, this.owner.myActivity.getString(R.string.personal_photo_upload_local_photo))) {
			boolean hasCallBack = PermissionHelper.hasGrantedExternalStorage(this.owner.myActivity, mPermissionParam, new StoragePermissionCallback(this));
			if (hasCallBack) {
				this.owner.openGallery();
			}

		}
	}
}
