/*
 * A WebView client for the smtt WebView. It reports page start and finish to an optional listener.
 * It sends each navigation through optional checks in a fixed order, and otherwise loads the URL
 * in the same view. Load errors re-enable platform notifications, and SSL errors cancel the load.
 */
package com.weltetia.common.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;

import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HybridWebViewClient extends WebViewClient {
	private static final String TAG = "HybridWebViewClient";

	public interface PageLoadingListener {

		/**
		 * 页面开始加载的时候
		 */
		public void started(String url);

		/**
		 * 页面加载完毕
		 */
		public void finished(String url);
	}

	public interface PayCheck {
		/**
		 * 是否交给内建WebView来加载 true 内建WebView处理 false 系统处理
		 */
		public boolean checkPay(String url);
	}

	public interface JdAuthCheck {
		/**
		 * 是否交给内建WebView来加载 true 内建WebView处理 false 系统处理
		 */
		public boolean checkJdAuth(String url);
	}

	private PayCheck payCheck;
	private JdAuthCheck jdAuthCheck;
	private UrlCheck urlCheck;
	private UrlCheck locCheck;
	private LottoryCheck lottoryCheck;

	public void setPayCheck(PayCheck payCheck) {
		this.payCheck = payCheck;
	}

	public void setJdAuthCheck(JdAuthCheck jdAuthCheck) {
		this.jdAuthCheck = jdAuthCheck;
	}

	public void setUrlCheck(UrlCheck urlCheck) {
		this.urlCheck = urlCheck;
	}

	public void setLocCheck(UrlCheck locCheck) {
		this.locCheck = locCheck;
	}

	public void setLottoryCheck(LottoryCheck lottoryCheck) {
		this.lottoryCheck = lottoryCheck;
	}

	/**
	 * May be null, in which case start and finish events are dropped.
	 */
	public PageLoadingListener callback;

	public interface UrlCheck {

		/**
		 * 检查url是否已被处理，true 已处理，不再由当前WebView加载
		 */
		public boolean checkUrl(String url);
	}

	public interface LottoryCheck {
		public boolean checkLottery(String url);
	}

	public HybridWebViewClient(PageLoadingListener callback) {
		this.callback = callback;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (callback != null) {
			callback.started(url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (callback != null) {
			callback.finished(url);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (Log.D) {
			Log.d(TAG, "shouldOverrideUrlLoading() url -->> " + url);
		}
		// The chain runs pay, auth, lottery, loc, then url, and the first check that returns true
		// claims the URL. For example, a URL that both payCheck and lottoryCheck accept reaches
		// only payCheck. A null check counts as "not handled".
		if (payCheck == null || !payCheck.checkPay(url)) {// 不是支付链接
			if (jdAuthCheck == null || !jdAuthCheck.checkJdAuth(url)) {
				if (lottoryCheck == null || !lottoryCheck.checkLottery(url)) { // 不是抽奖链接
					if (locCheck == null || !locCheck.checkUrl(url)) {
						if (urlCheck == null || !urlCheck.checkUrl(url)) {
							// 普通Url打开方式
							view.loadUrl(url);
						}
					}
				}
			}
		}

		// Always true, since the URL was either claimed by a check or loaded into this view by
		// loadUrl. The default loading never runs.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (Log.D) {
			Log.d(TAG, "onReceivedError() failingUrl -->> " + failingUrl);
		}
		// 页面报错后启用平台通知
		WebViewHelper.enablePlatformNotifications();

		// The notifications are re-enabled before the superclass handles the error.
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Never proceeds past a certificate error. The error is only logged when Log.D is set.
	 */
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (Log.D) {
			Log.d(TAG, "onReceived() error -->> " + error);
		}
		// 证书校验失败时不继续加载
		handler.cancel();
	}
}
