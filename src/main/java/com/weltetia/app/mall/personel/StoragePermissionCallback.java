/*
 * Permission result for the local-photo choice. Only onGranted acts, opening the gallery through
 * the dialog listener's owner. Denial, cancel, ignore and opening settings do nothing.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.permission.PermissionHelper;

final class StoragePermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final PhotoUploadDialogClickListener parent;

    StoragePermissionCallback(PhotoUploadDialogClickListener parent) {
        this.parent = parent;
    }

	@Override
	public final void onGranted() {
		this.parent.owner.openGallery();
	}

	@Override
	public final void onDenied() {

	}

	@Override
	public final void onCanceled() {

	}

	@Override
	public final void onIgnored() {

	}

	@Override
	public final void onOpenSetting() {

	}
}
