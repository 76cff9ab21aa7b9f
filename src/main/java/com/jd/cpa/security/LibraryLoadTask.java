package com.jd.cpa.security;

import android.content.Context;

final class LibraryLoadTask implements Runnable {
	final CpaCallback callback;
	final Context context;
    final int flag;

    LibraryLoadTask(CpaCallback callback, Context context , int flag) {
        this.callback = callback;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void run() {
    	EncryptUtil.loadLibrary();
    	CpaManager.CpaExecutor.sendCpaAppStart(callback , context ,flag );
    }
}
