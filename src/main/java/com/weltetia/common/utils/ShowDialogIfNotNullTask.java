/*
 * Runnable that builds and shows a dialog from the given builder, or does nothing if the builder
 * is null.
 */
package com.weltetia.common.utils;

import android.app.AlertDialog;

final class ShowDialogIfNotNullTask implements Runnable {
	
	final AlertDialog.Builder builder;
	
	ShowDialogIfNotNullTask(AlertDialog.Builder builder) {
		this.builder = builder;	
	}

	@Override
    public void run() {
	    if (builder != null) {
	        builder.show();
	    }
    }
	
}
