/*
 * Shows a web page whose address comes from the launching intent's "url" extra, inside a screen
 * with a title bar, a back button and a close button that starts hidden. onCreate configures the
 * WebView (JavaScript and DOM storage on, zoom and app cache off, a custom user agent) and then
 * creates a WebViewJavascriptBridge that links page scripts to an Html5Adapter. The bridge sets
 * its own WebViewClient and WebChromeClient on the view, so it must be created before loadUrl for
 * the first page to get them. Downloads started by the page are handed to other apps through a
 * view intent.
 */
package com.jd.lib.now.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.lib.now.R;
import com.weltetia.common.utils.StatisticsReportUtil;

public class Html5Activity extends Activity {

	private String url;
	private TextView closeButton;
	private WebView webView;
	private WebViewJavascriptBridge bridge;
	TextView titleView;
	protected Handler handler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_html5);
		// getExtras() is null when the intent has no extras, so the launcher must always put a
		// "url" string.
		url = getIntent().getExtras().getString("url");

		titleView = (TextView) this.findViewById(R.id.titleText);
		this.findViewById(R.id.title_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.title_back).setOnClickListener(
				new BackClickListener(this));

		closeButton = (TextView) findViewById(R.id.titleRightButton);
		closeButton.setVisibility(View.INVISIBLE);
		closeButton.setText("关闭");
		closeButton.setOnClickListener(new CloseClickListener(this));

		webView = (WebView) findViewById(R.id.webView);

		webView.setDownloadListener(new DownloadStarter());

		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setAppCacheEnabled(false);
		localWebSettings.setSupportZoom(false);
		localWebSettings.setDomStorageEnabled(true);
		// The user agent is a semicolon-separated list: a fixed tag, the platform, the app version
		// name, device model, OS release and the device UUID, in that order, so the page can parse
		// fields by position.
		StringBuffer userAgent = new StringBuffer();
		userAgent.append("jdsmart;");
		userAgent.append("android;");
		userAgent.append(StatisticsReportUtil.getSoftwareVersionName());
		userAgent.append(";");
		userAgent.append(Build.MODEL);
		userAgent.append(";");
		userAgent.append(Build.VERSION.RELEASE);
		userAgent.append(";");
		userAgent.append(StatisticsReportUtil.readDeviceUUID());

		localWebSettings.setUserAgentString(userAgent.toString());
		webView.setVerticalScrollBarEnabled(false);

		String userId = "0";
		// The adapter gets the UI handler so bridge callbacks can post work back to this activity;
		// the user id passed is the constant "0".
		Html5Adapter bridgeHandler = new Html5Adapter(this, userId,
				handler);

		// Remote debugging through Chrome is only switched on for debuggable builds on API 19 and
		// later, where the static method exists.
		if (Build.VERSION.SDK_INT >= 19
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		bridge = new WebViewJavascriptBridge(this, webView, bridgeHandler.new BridgeHandler());

		new StringBuilder("url=").append(url);
		String url = this.url;
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setAppCacheEnabled(false);
		webView.loadUrl(url);
	}

	/**
	 * Forwards every download the page starts as an ACTION_VIEW intent on the download URL, so a
	 * browser or other app does the actual download; the headers, MIME type and length are
	 * ignored.
	 */
	private final class DownloadStarter implements DownloadListener {

		@Override
		public final void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent("android.intent.action.VIEW", uri);
			try {
				// If no app handles the URL the download is dropped silently.
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				// no installed app can handle this download
			}
		}
	}
}
