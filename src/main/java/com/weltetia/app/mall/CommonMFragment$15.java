/*
 * Continues an image-selection activity result once the permission request resolves. The request
 * code, result code and Intent captured at creation are passed unchanged to
 * handleActivityResultAfterImageSelect, but only on grant. Denial, cancel, opening settings and
 * ignore do nothing, so the result is dropped in those cases.
 */
package com.weltetia.app.mall;

import android.content.Intent;

import com.weltetia.common.permission.PermissionHelper;

class CommonMFragment$15 implements PermissionHelper.PermissionResultCallBack {
    final /* synthetic */ CommonMFragment this$0;
    final /* synthetic */ Intent val$data;
    final /* synthetic */ int val$requestCode;
    final /* synthetic */ int val$resultCode;

    CommonMFragment$15(CommonMFragment commonMFragment, int i, int i2, Intent intent) {
        this.this$0 = commonMFragment;
        this.val$requestCode = i;
        this.val$resultCode = i2;
        this.val$data = intent;
    }

    public void onGranted() {
        this.this$0.handleActivityResultAfterImageSelect(this.val$requestCode, this.val$resultCode, this.val$data);
    }

    public void onDenied() {
    }

    public void onCanceled() {
    }

    public void onOpenSetting() {
    }

    public void onIgnored() {
    }
}
