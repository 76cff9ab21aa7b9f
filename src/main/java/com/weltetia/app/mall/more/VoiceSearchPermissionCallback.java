/*
 * Starts recording once the permission is granted, initialising the recognizer before recording
 * begins. Cancelling the request closes the screen, which requires mContext to be a
 * VoiceSearchActivity; denial, ignore and opening settings do nothing.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.permission.PermissionHelper;

class VoiceSearchPermissionCallback implements PermissionHelper.PermissionResultCallBack {

    final VoiceSearchLayout voiceSearchLayout;

    VoiceSearchPermissionCallback(VoiceSearchLayout voiceSearchLayout) {

        this.voiceSearchLayout = voiceSearchLayout;
    }

    @Override
    public void onGranted() {
        this.voiceSearchLayout.doInitVoiceRecognizer();
        this.voiceSearchLayout.doStartRecord();
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onCanceled() {
        ((VoiceSearchActivity) this.voiceSearchLayout.mContext).finish();
    }

    @Override
    public void onIgnored() {

    }

    @Override
    public void onOpenSetting() {

    }
}
