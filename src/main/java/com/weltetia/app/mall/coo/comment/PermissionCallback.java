package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.permission.PermissionHelper;

/**
 * Storage read granted from the again page's add cell: the album opens.
 */
final class PermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final EvaluateEditAgainActivity.ImageItemClickListener listener;

	PermissionCallback(EvaluateEditAgainActivity.ImageItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onGranted() {
		EvaluateEditAgainActivity.openAlbum(listener.activity());
	}
}
