/*
 * Runnable that finishes the fragment's activity, then opens LoginActivity in the frame through
 * the CommonUtil singleton, passing two integer flag extras.
 */
package com.weltetia.app.mall;

import android.content.Intent;

import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$ModifyPwd$1 implements Runnable {
    final CommonMFragment.ModifyPwd pwd;

    CommonMFragment$ModifyPwd$1(CommonMFragment.ModifyPwd modifyPwd) {
        this.pwd = modifyPwd;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The debug line is written only when Log.D is set.
        if (Log.D) {
            Log.d(this.pwd.fragment.TAG, " onModifyPwd -->> startActivityInFrame  ");
        }
        this.pwd.fragment.getActivity().finish();
        // finish() only schedules teardown, so the activity can still serve as this intent's
        // context.
        Intent intent = new Intent(this.pwd.fragment.getActivity(), LoginActivity.class);
        intent.putExtra("com.360buy:loginResendFlag", 1);
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        CommonUtil.getInstance().startActivityInFrame(this.pwd.fragment.getActivity(), intent);
    }
}
