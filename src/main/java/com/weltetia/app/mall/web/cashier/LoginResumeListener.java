/*
 * Reacts to the login state when the activity resumes after a login attempt for the given URI. On
 * failure it clears loginFlag and finishes the activity for auth-SDK flows and for login URLs
 * carrying the enterprise-register target. On success it may finish for two login URL forms, then
 * syncs the login state into the fragment, tagging the ebook case.
 */
package com.weltetia.app.mall.web.cashier;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

class LoginResumeListener implements IResumeListener {
    final UrlCheck owner;
    final Uri uri;

    LoginResumeListener(UrlCheck owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onResume() {
        if (Log.D) {
            Log.d(owner.TAG, "loginCallback() onResume() -->> ");
        }
        ((CommonMFragment) owner.fragment).thisActivity.removeResumeListener(this);
        if (!LoginUserBase.hasLogin()) {
            // 登录取消或失败
            if (Log.D) {
                Log.d(owner.TAG, "loginCallback() no login -->> ");
            }
			owner.fragment.loginFlag = false;
            // Finishing does not end this method, so the login-URL check below still runs.
            if (owner.fragment.isFromAuthSdk) {
                //oauth授权中，登录取消
                owner.fragment.oautherror = 2;
                ((CommonMFragment) owner.fragment).thisActivity.finish();
            }
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                if (Uri.decode(uri.toString()).contains("regist.openApp.exampleMobile://communication/enterpriseRegister")) {
                    if (Log.D) {
                        Log.e(owner.TAG + "resumeListener", uri.getPath());
                    }
                    //企业用户科研注册
                    ((CommonMFragment) owner.fragment).thisActivity.finish();
                }
            }
        } else {
            // 登录成功
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                if (Log.D) {
                    Log.e(owner.TAG + "resumeListener", uri.getPath());
                }
                // The whole URI string must match exactly, so any extra or reordered query
                // parameter skips this finish, and the code below runs either way.
                if (uri.toString().equals(
                        Uri.decode("https%3a%2f%2fplogin.m.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.exampleMobile%3a%2f%2fcommunication"))) {
                    //直接finish界面
                    ((CommonMFragment) owner.fragment).thisActivity.finish();
                }
            }
            // For the login.action path the ebook branch is skipped, so it always ends at the
            // one-argument loginStateSynchro, even after finish() was called above.
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                if (Uri.decode(uri.toString()).contains("regist.openApp.exampleMobile://communication/enterpriseRegister")) {
                    if (Log.D) {
                        Log.e(owner.TAG + "resumeListener", uri.getPath());
                    }
                    //企业用户科研注册
                    ((CommonMFragment) owner.fragment).thisActivity.finish();
                }
			}else if(owner.fragment.getArguments()!=null){
        		String from=owner.fragment.getArguments().getString("from");
        		// An ebook caller gets the extra tag and returns, skipping the plain sync below.
        		if(!TextUtils.isEmpty(from) && "from_ebook".equals(from)){
        			owner.fragment.loginStateSynchro(uri,"ebook_login");
        			return;
				}
			}
            owner.fragment.loginStateSynchro(uri);
        }
    }
}
