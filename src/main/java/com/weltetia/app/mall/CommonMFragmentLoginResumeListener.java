/*
 * Runs once when the activity resumes after a login screen, then acts on whether the user is now
 * logged in. Without a login it clears the login flag, sets oautherror to 2 and finishes for
 * auth-SDK callers, and also finishes when the login page's address points to the enterprise
 * registration link. With a login it finishes for matching login page addresses, or otherwise
 * hands the uri to the fragment's loginStateSynchro, using an ebook variant when the fragment was
 * opened from an ebook.
 */
package com.weltetia.app.mall;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.frame.ResumeListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

/**
 * Title: LoginCallback<br>
 */
class CommonMFragmentLoginResumeListener implements ResumeListener {
    final CommonMFragment fragment;
    final Uri uri;

    CommonMFragmentLoginResumeListener(CommonMFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onResume() {
        if (Log.D)
            Log.d(fragment.TAG, "loginCallback() onResume() -->> ");

        // Removed first so this listener fires for only one resume; without this, every later
        // resume would repeat these checks.
        fragment.thisActivity.removeResumeListener(this);
        if (!LoginUserBase.hasLogin()) {
            if (Log.D)
                Log.d(fragment.TAG, "loginCallback() no login -->> ");
            fragment.loginFlag = false;
            if (fragment.isFromAuthSdk) {
                fragment.oautherror = 2;
                fragment.thisActivity.finish();
            }
            // Only the login page path qualifies, and the whole URI is decoded so an encoded
            // return address can be matched as plain text.
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                String uriStr = Uri.decode(uri.toString());
                if (uriStr.contains("regist.openApp.jdMobile://communication/enterpriseRegister")) {
                    if (Log.D) {
                        Log.e(fragment.TAG + "resumeListener", uri.getPath());
                    }
                    fragment.thisActivity.finish();
                }
            }
        } else {
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                if (Log.D) {
                    Log.e(fragment.TAG + "resumeListener", uri.getPath());
                }
                String rescode = "http%3a%2f%2fplogin.m.shop.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.jdMobile%3a%2f%2fcommunication";
                // Compares the raw URI with the decoded form of a fixed encoded login address;
                // only an exact match finishes the activity.
                if (uri.toString().equals(Uri.decode(rescode))) {
                    fragment.thisActivity.finish();
                }
            }
            if (!TextUtils.isEmpty(uri.getPath()) && "/user/login.action".equals(uri.getPath())) {
                String uriStr = Uri.decode(uri.toString());
                if (uriStr.contains("regist.openApp.jdMobile://communication/enterpriseRegister")) {
                    if (Log.D) {
                        Log.e(fragment.TAG + "resumeListener", uri.getPath());
                    }
                    fragment.thisActivity.finish();
                }
            }else {
                if (fragment.getArguments() != null) {
                    String from = fragment.getArguments().getString("from");
                    if (!TextUtils.isEmpty(from) && from.equals("from_ebook")) {
                        fragment.loginStateSynchro(uri, "ebook_login");
                        // Returns early so the ebook variant replaces the default synchronisation
                        // below instead of running alongside it.
                        return;
                    }
                }
            }

            fragment.loginStateSynchro(uri);
        }
    }
}
