/*
 * When a button in the login dialog is pressed, this hands LoginUser.executeLoginRunnable the
 * holder's activity and a LoginRunnable, so the follow step runs through the login flow; which
 * button was pressed is ignored.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.DialogInterface;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * 登录后执行关注操作。
 */
final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The long-click listener that opened the dialog; LoginRunnable reads both the activity and
     * the product to follow through it.
     */
    final TwoProductListAdapter.FollowLongClickListener holder;

    LoginDialogClickListener(TwoProductListAdapter.FollowLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginUser.getInstance().executeLoginRunnable(holder.mActivity, new LoginRunnable(this));
    }
}
