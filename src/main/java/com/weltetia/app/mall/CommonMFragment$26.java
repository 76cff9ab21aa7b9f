/*
 * Handles the first resume after it is registered, using the Uri captured at creation. When the
 * user is logged in, certain /user/login.action Uris finish the activity. The ebook entry then
 * syncs login state with the ebook_login tag, and every other case syncs it without a tag. When
 * the user is not logged in, it clears loginFlag and finishes with oautherror 2 for auth-SDK
 * callers. It also finishes for the enterprise-register login page.
 */
package com.weltetia.app.mall;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.frame.ResumeListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$26 implements ResumeListener {
    final /* synthetic */ CommonMFragment this$0;
    final /* synthetic */ Uri val$uri;

    CommonMFragment$26(CommonMFragment commonMFragment, Uri uri) {
        this.this$0 = commonMFragment;
        this.val$uri = uri;
    }

    public void onResume() {
        if (Log.D) {
            Log.d(this.this$0.TAG, "loginCallback() onResume() -->> ");
        }
        // Removing itself first means later resumes no longer reach this listener.
        this.this$0.thisActivity.removeResumeListener(this);
        if (LoginUserBase.hasLogin()) {
            if (!TextUtils.isEmpty(this.val$uri.getPath()) && "/user/login.action".equals(this.val$uri.getPath())) {
                if (Log.D) {
                    Log.e(this.this$0.TAG + "resumeListener", this.val$uri.getPath());
                }
                // Finishing on an exact match with the decoded constant does not return; the
                // checks below and the sync still run.
                if (this.val$uri.toString().equals(Uri.decode("http%3a%2f%2flogin.shop.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.shopMobile%3a%2f%2fcommunication"))) {
                    this.this$0.thisActivity.finish();
                }
            }
            // On a login.action path, the activity finishes only when the decoded Uri contains the
            // enterpriseRegister target. The ebook check is skipped either way, and the untagged
            // sync at the end runs.
            if (!TextUtils.isEmpty(this.val$uri.getPath()) && "/user/login.action".equals(this.val$uri.getPath())) {
                if (Uri.decode(this.val$uri.toString()).contains("regist.openApp.shopMobile://communication/enterpriseRegister")) {
                    if (Log.D) {
                        Log.e(this.this$0.TAG + "resumeListener", this.val$uri.getPath());
                    }
                    this.this$0.thisActivity.finish();
                }
            } else if (this.this$0.getArguments() != null) {
                String from = this.this$0.getArguments().getString("from");
                if (!TextUtils.isEmpty(from) && "from_ebook".equals(from)) {
                    this.this$0.loginStateSynchro(this.val$uri, "ebook_login");
                    return;
                }
            }
            this.this$0.loginStateSynchro(this.val$uri);
            return;
        }
        if (Log.D) {
            Log.d(this.this$0.TAG, "loginCallback() no login -->> ");
        }
        this.this$0.loginFlag = false;
        // An auth-SDK caller gets oautherror 2 and the activity finishes, but the
        // enterprise-register check below still runs, so finish can be called twice.
        if (this.this$0.isFromAuthSdk) {
            this.this$0.oautherror = 2;
            this.this$0.thisActivity.finish();
        }
        // Returns unless all three hold: the path is non-empty, it equals /user/login.action, and
        // the decoded Uri contains the enterpriseRegister target.
        if (TextUtils.isEmpty(this.val$uri.getPath()) || !"/user/login.action".equals(this.val$uri.getPath()) || !Uri.decode(this.val$uri.toString()).contains("regist.openApp.shopMobile://communication/enterpriseRegister")) {
            return;
        }
        if (Log.D) {
            Log.e(this.this$0.TAG + "resumeListener", this.val$uri.getPath());
        }
        this.this$0.thisActivity.finish();
    }
}
