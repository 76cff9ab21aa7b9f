/*
 * Receives the storage permission outcome requested by FeedbackImageItemClickListener; only a
 * grant has an effect, opening the album through that listener's activity, while denial, cancel,
 * ignore and opening settings leave the page as it is.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.permission.PermissionHelper;

class FeedbackPhotoPermissionCallback implements PermissionHelper.PermissionResultCallBack {

    final FeedbackImageItemClickListener itemClickListener;
    FeedbackPhotoPermissionCallback(FeedbackImageItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    @Override public void onDenied() {

    }

    @Override public void onGranted() {
        itemClickListener.feedbackActivity.openAlbum();
    }

    @Override public void onCanceled() {

    }

    @Override public void onIgnored() {

    }

    @Override public void onOpenSetting() {

    }
}
