package com.jd.cpa.security;

import android.content.Context;

class LibraryLoadRunnable implements Runnable {
    final CpaManager.CpaExecutor helper;
    final CpaCallback callback;
    final Context context;
    final int flag;

    LibraryLoadRunnable(CpaManager.CpaExecutor helper, CpaCallback callback, Context context , int flag) {
        this.helper = helper;
        this.callback = callback;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void run() {
        EncryptUtil.loadLibrary();
        CpaManager.CpaExecutor.sendCpaAppStart(callback, context, flag);
    }
}
