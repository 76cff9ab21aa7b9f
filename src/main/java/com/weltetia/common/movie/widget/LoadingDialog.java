/*
 * A dialog in the device default panel theme whose content is the loading layout, inflated without
 * a parent when the dialog is constructed.
 */
package com.weltetia.common.movie.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.weltetia.app.mall.R;

public final class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, android.R.style.Theme_DeviceDefault_Panel);
		
		int layoutId = R.layout.widget_loadingdialog;
		setContentView(LayoutInflater.from(context).inflate(layoutId, null, false));
	}
	
}
