/*
 * Background task that loads the native library and only then hands its listener, context and flag
 * to CpaExecutor.initCpa.
 */
package com.jd.cpa.security;

import android.content.Context;

final class InitRunnable implements Runnable {

	final ResultCallback listener;
	final Context context;
	final int flag;
	
	InitRunnable(ResultCallback listener, Context context, int flag) {
		this.listener = listener;
		this.context = context;
		this.flag = flag;
	}
	
	@Override
	public final void run() {
		EncryptUtil.loadLibrary();
		CpaRegistrar.CpaExecutor.initCpa(listener, context, flag);
	}
}
