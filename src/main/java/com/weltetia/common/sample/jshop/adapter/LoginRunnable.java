/*
 * LoginDialogClickListener passes this task to LoginUser; when it runs, it reads the product and
 * activity through that listener's holder and passes them to DynamicListAdapter.follow.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.DynamicListAdapter;

/**
 * 关注操作。
 */
final class LoginRunnable implements Runnable {
    final LoginDialogClickListener listener;

    LoginRunnable(LoginDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DynamicListAdapter.follow(listener.holder.product, listener.holder.mActivity);
    }
}
