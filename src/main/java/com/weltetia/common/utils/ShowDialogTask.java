/*
 * Runnable that builds and shows a dialog. Unlike ShowDialogIfNotNullTask, it throws
 * NullPointerException when the builder is null.
 */
package com.weltetia.common.utils;

import android.app.AlertDialog;

final class ShowDialogTask implements Runnable {
	
	final AlertDialog.Builder builder;
	
	ShowDialogTask(AlertDialog.Builder builder) {
		this.builder = builder;	
	}

	@Override
    public void run() {
	    builder.show();
    }
	
}
