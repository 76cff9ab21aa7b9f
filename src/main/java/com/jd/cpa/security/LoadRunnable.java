/*
 * Background task that loads the native library and then passes the stored listener, context and
 * flag to CpaExecutor.loadCpa, which loads rather than initializes.
 */
package com.jd.cpa.security;

import android.content.Context;

final class LoadRunnable implements Runnable {
	
	final CpaRegistrar.CpaExecutor owner;
	final ResultCallback listener;
	final Context context;
	final int flag;

	LoadRunnable(CpaRegistrar.CpaExecutor owner, ResultCallback listener, Context context,
			int flag) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
		this.flag = flag;
	}
	
	@Override
	public final void run() {
		EncryptUtil.loadLibrary();
		CpaRegistrar.CpaExecutor.loadCpa(listener, context, flag);
	}
}
