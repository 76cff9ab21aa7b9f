package com.weltetia.common.XView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * A web page laid over a screen (活动浮层): configXView adds it, hidden, to the given group; startXView /
 * preloadXView load the entity's page, which shows once loaded (autoShowXView, or at once with
 * needAutoDisplay), and closes after autoRemoveDelayTime (needAutoClose), on its close button or on closeXView. The page talks to the app through
 * the JavaScript object "XView": close() and request(host, params) (handed to the callback as an XViewRequest).
 */
public class XView extends FrameLayout implements IXView {

	private final Context activity;
	private WebView webView;
	private XViewEntity entity;
	private XViewCallBack callback = new XViewCallBackAdapter();
	private boolean ready;
	private boolean loading;
	private boolean showWhenReady;

	private final Runnable autoClose = new Runnable() {
		@Override
		public void run() {
			closeXView();
		}
	};

	public XView(Context context) {
		this(context, null);
	}

	public XView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.activity = context;
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	public void configXView(ViewGroup vGroup, XViewEntity entity, XViewCallBack callback) {
		this.entity = entity;
		if (callback != null) {
			this.callback = callback;
		}
		webView = new WebView(activity);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Bridge(), "XView");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (XView.this.entity.isIntercepted) {
					XView.this.callback.onXViewLoadingUrl(url);
					return true;
				}
				if (XView.this.entity.subPageToWebActivity) {
					DeepLinkMHelper.startWebActivity(activity, url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!loading) {
					return;
				}
				loading = false;
				ready = true;
				XView.this.callback.onXViewReady();
				if (showWhenReady || XView.this.entity.needAutoDisplay) {
					displayXView();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				loading = false;
				XView.this.callback.onError(errorCode);
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (entity.needCloseButton) {
			TextView close = new TextView(activity);
			close.setText("\u00d7");
			close.setTextSize(24);
			close.setTextColor(Color.WHITE);
			close.setPadding(24, 8, 24, 8);
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					XView.this.callback.onCloseButtonClicked();
					closeXView();
				}
			});
			addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
		setVisibility(View.GONE);
		vGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Loads the page; it shows when loaded if the entity needAutoDisplay.
	 */
	public void startXView() {
		callback.onStart();
		load();
	}

	@Override
	public void preloadXView() {
		load();
	}

	private void load() {
		if (webView == null || entity == null || entity.url == null || loading || ready) {
			return;
		}
		loading = true;
		webView.loadUrl(entity.url);
	}

	@Override
	public boolean displayXView() {
		if (!ready || (activity instanceof Activity && ((Activity) activity).isFinishing())) {
			return false;
		}
		showWhenReady = false;
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
			callback.onXViewDisplayed();
			callback.onXViewVisibleChanged(true);
			if (entity.needAutoClose && entity.autoRemoveDelayTime > 0) {
				postDelayed(autoClose, entity.autoRemoveDelayTime);
			}
		}
		return true;
	}

	@Override
	public void autoShowXView() {
		if (ready) {
			displayXView();
		} else {
			showWhenReady = true;
			load();
		}
	}

	@Override
	public boolean isXViewShow() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void onResume() {
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void onStop() {
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public void execJs(String js) {
		if (webView != null) {
			webView.loadUrl("javascript:" + js);
		}
	}

	@Override
	public void closeXView() {
		removeCallbacks(autoClose);
		showWhenReady = false;
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
			callback.onXVivewClosed();
			callback.onXViewVisibleChanged(false);
		}
	}

	@Override
	public void destroyXView() {
		closeXView();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		ready = false;
	}

	/**
	 * The page's JavaScript object "XView" (called on a binder thread: the work is posted to the UI).
	 */
	final class Bridge {

		@JavascriptInterface
		public void close() {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onCloseButtonClicked();
					closeXView();
				}
			});
		}

		@JavascriptInterface
		public void request(String host, String params) {
			final XViewRequest request = new XViewRequest();
			request.host = host;
			request.requestParams = params;
			post(new Runnable() {
				@Override
				public void run() {
					callback.onXViewRequest(request);
				}
			});
		}
	}
}
