/*
 * Shows a long toast with the no-wifi download text, taking the context from JdSdk's application
 * and the string from the held download service's resources.
 */
package com.weltetia.app.mall.service;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;

class NoWifiToastRunnable implements Runnable
{
	final DownloadServiceHolder serviceHolder;
	
	NoWifiToastRunnable(DownloadServiceHolder holder)
	{
		this.serviceHolder = holder;
	}

	@Override
	public void run()
	{
		Toast.makeText(JdSdk.getInstance().getApplication().getApplicationContext(),
				this.serviceHolder.downloadService.getResources().getString(R.string.install_app_download_no_wifi_text), 1).show();
	}
}
