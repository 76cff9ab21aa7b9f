package com.weltetia.common.XView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.web.ui.JDWebView;

/**
 * A web page laid over a screen (活动浮层): configXView adds it, hidden, to the given group; startXView /
 * preloadXView load the entity's page, which shows once loaded (autoShowXView, or at once with
 * needAutoDisplay), and closes after autoRemoveDelayTime (needAutoClose), on its close button or on closeXView. The page talks to the app through
 * the JavaScript object "XView": close() and request(host, params) (handed to the callback as an XViewRequest).
 * The page is shown in mJdWebView (its title bar only with needNavi). Subclasses may say that the layer is already in
 * its parent (parentViewAutoAddOrRemove false) and that the page keeps its own background (dealTransparentBackground false).
 */
public class XView extends FrameLayout implements IXView {

	private final Context activity;
	protected final Activity mActivity;
	protected JDWebView mJdWebView;
	protected XViewEntity mXViewEntity;
	private XViewCallBack callback = new XViewCallBackAdapter();
	private boolean ready;
	private boolean loading;
	private boolean showWhenReady;
	private View closeButton;
	private int closeButtonVisibility = View.VISIBLE;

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
		this.mActivity = context instanceof Activity ? (Activity) context : null;
		init(context);
	}

	/**
	 * Creates the layer's web view (again after destroyXView).
	 */
	protected void init(Context context) {
		int layoutRes = getInflateLayoutRes();
		mJdWebView = layoutRes != 0 ? (JDWebView) LayoutInflater.from(context).inflate(layoutRes, this, false) : new JDWebView(context);
		mJdWebView.setNeedShowProgress(false);
		mJdWebView.setTopBarGone(true);
		addView(mJdWebView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The layout whose root is the layer's web view; 0: a plain JDWebView.
	 */
	protected int getInflateLayoutRes() {
		return 0;
	}

	/**
	 * true: configXView adds the layer to the given group and destroyXView takes it out; false: it is already laid out there.
	 */
	protected boolean parentViewAutoAddOrRemove() {
		return true;
	}

	/**
	 * true: the page is shown over a transparent background.
	 */
	protected boolean dealTransparentBackground() {
		return true;
	}

	public JDWebView getJdWebView() {
		return mJdWebView;
	}

	public void setCloseButtonVisible(int visibility) {
		closeButtonVisibility = visibility;
		if (closeButton != null) {
			closeButton.setVisibility(visibility);
		}
	}

	/**
	 * The host shows or hides the screen under a displayed layer.
	 */
	public void notifyXViewVisibility(boolean visible) {
		if (isXViewShow()) {
			callback.onXViewVisibleChanged(visible);
		}
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	public void configXView(ViewGroup vGroup, XViewEntity entity, XViewCallBack callback) {
		this.mXViewEntity = entity;
		if (callback != null) {
			this.callback = callback;
		}
		if (mJdWebView == null) {
			init(activity);
		}
		mJdWebView.setTopBarGone(!entity.needNavi);
		if (dealTransparentBackground()) {
			mJdWebView.setBackgroundColor(Color.TRANSPARENT);
			mJdWebView.getWebView().setBackgroundColor(Color.TRANSPARENT);
		}
		mJdWebView.addJavascriptInterface(new Bridge(), "XView");
		mJdWebView.setUrlCheck(new JDWebView.UrlCheck() {
			@Override
			public boolean checkUrl(String url) {
				if (XView.this.mXViewEntity.isIntercepted) {
					XView.this.callback.onXViewLoadingUrl(url);
					return true;
				}
				if (XView.this.mXViewEntity.subPageToWebActivity) {
					DeepLinkMHelper.startWebActivity(activity, url);
					return true;
				}
				return false;
			}
		});
		mJdWebView.setPageLoadingListener(new JDWebView.PageLoadingListener() {
			@Override
			public void started(String url) {
			}

			@Override
			public void finished(String url) {
				if (!loading) {
					return;
				}
				loading = false;
				ready = true;
				XView.this.callback.onXViewReady();
				if (showWhenReady || XView.this.mXViewEntity.needAutoDisplay) {
					displayXView();
				}
			}

			@Override
			public void onError(String url, int errorCode) {
				loading = false;
				XView.this.callback.onError(errorCode);
			}
		});
		closeButton = null;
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
			closeButton = close;
			close.setVisibility(closeButtonVisibility);
		}
		setVisibility(View.GONE);
		if (parentViewAutoAddOrRemove()) {
			vGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Puts the close button (created if the entity had none) with its centre at xRatio of this view's width and its
	 * top at yRatio of the width; a non-empty closeUrl shows that image instead of the "×".
	 */
	@Override
	public void configCloseButton(String closeUrl, final float xRatio, final float yRatio) {
		if (closeButton != null) {
			removeView(closeButton);
		}
		View close;
		if (closeUrl != null && closeUrl.length() > 0) {
			ImageView image = new ImageView(activity);
			JDImageUtils.displayImage(closeUrl, image);
			close = image;
		} else {
			TextView text = new TextView(activity);
			text.setText("\u00d7");
			text.setTextSize(24);
			text.setTextColor(Color.WHITE);
			text.setPadding(24, 8, 24, 8);
			close = text;
		}
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				XView.this.callback.onCloseButtonClicked();
				closeXView();
			}
		});
		addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
		closeButton = close;
		close.setVisibility(closeButtonVisibility);
		final View button = close;
		post(new Runnable() {
			@Override
			public void run() {
				LayoutParams params = (LayoutParams) button.getLayoutParams();
				params.leftMargin = Math.round(xRatio * getWidth() - button.getWidth() / 2f);
				params.topMargin = Math.round(yRatio * getWidth());
				button.setLayoutParams(params);
			}
		});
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
		if (mJdWebView == null || mXViewEntity == null || mXViewEntity.url == null || loading || ready) {
			return;
		}
		loading = true;
		mJdWebView.loadUrl(mXViewEntity.url);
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
			if (mXViewEntity.needAutoClose && mXViewEntity.autoRemoveDelayTime > 0) {
				postDelayed(autoClose, mXViewEntity.autoRemoveDelayTime);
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
		if (mJdWebView != null) {
			mJdWebView.onResume();
		}
	}

	@Override
	public void onStop() {
		if (mJdWebView != null) {
			mJdWebView.onStop();
		}
	}

	@Override
	public void execJs(String js) {
		if (mJdWebView != null) {
			mJdWebView.loadUrl("javascript:" + js);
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
		if (parentViewAutoAddOrRemove() && getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (mJdWebView != null) {
			removeView(mJdWebView);
			mJdWebView.onDestory();
			mJdWebView = null;
		}
		ready = false;
		loading = false;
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
