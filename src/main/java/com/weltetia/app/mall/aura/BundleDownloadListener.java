/*
 * Hands each finished plugin download to BundleInstaller, together with the context captured at
 * construction. Failure and progress callbacks are empty, so nothing here retries or reports a
 * failed download.
 */
package com.weltetia.app.mall.aura;

import android.content.Context;

import com.weltetia.common.apkcenter.ApkCenterHelper;
import com.weltetia.common.apkcenter.ApkDownloadResult;

/**
 * 下载监听
 * */
final class BundleDownloadListener implements ApkCenterHelper.DownloadListener {
	final Context context;

	BundleDownloadListener(final Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadComplete(final ApkDownloadResult result) {
		BundleInstaller.install(context, result);
	}

	@Override
	public void onFailure(final String errMsg) {
		;
	}

	@Override
	public void onDownloadProgressChanged(final int sofar) {
		;
	}
}
