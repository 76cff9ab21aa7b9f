/*
 * Shows a web page as an overlay layer on top of a root view, with an optional close button.
 * startLayer resets state, stays invisible and asks CommonBase.queryBrowserUrl for a tokenized
 * URL, which is then loaded into the JDWebView on the UI thread. When a page finishes without
 * error, ready() either shows the layer at once or waits for the next onResume, depending on
 * pageType. display() shows the layer, calls a JavaScript callback and may schedule an auto-close.
 * Every failure path notifies the listener's onError and then goes through removeLayer, which
 * destroys the web view and detaches this view from the root.
 */
package com.weltetia.app.mall.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.ResumeListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.CommonDialog;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

/**
 * 页面浮层展示
 */
public class LayerFrameLayout extends FrameLayout {
	final String TAG = LayerFrameLayout.class.getSimpleName();
	/**
	 * Bound to the main looper so that posted teardown runs on the UI thread. removeLayer clears
	 * all of its pending messages, which also cancels a scheduled auto-close.
	 */
	Handler mHandler;
	private ViewGroup mRootView;
	JDWebView mJdWebView;
	Context mContext;
	/**
	 * Blocks re-entry into the login-path handling in check() until that login round trip
	 * resolves.
	 */
	boolean loginFlag = false;
	private static final String LOGIN_PATH = "/user/login.action";
	private String mReturnUrl;
	private LayerParamEntity mLayerParamEntity;
	LayerStateListener mStateListener;
	private SimpleDraweeView mCloseBtn;
	/**
	 * While true, further startLayer calls are ignored; only removeLayer sets it back to false.
	 */
	private boolean isLayerOpened = false;
	/**
	 * Set by ready() for HIDDEN_UNTIL_RESUME pages and consumed by onResume, which then shows the
	 * layer.
	 */
	private boolean isLayerHideOnPause = false;
	private boolean needAutoDisplayAfterReady = true;
	private boolean isLayerReady = false;
	private boolean isLayerVisible = false;
	private int pageType = 0;

	public LayerFrameLayout(Context context, ViewGroup rootView, int pageType) {
		super(context);
		mHandler = new Handler(Looper.getMainLooper());
		mContext = context;
		mRootView = rootView;
		this.pageType = pageType;
		init(mRootView.getWidth(), mRootView.getHeight());
	}

	/**
	 * Makes the web view transparent with no scroll bar or overscroll, exposes the "XView"
	 * JavaScript bridge, and routes URL checks through check().
	 */
	private void init(int width, int height) {
		ImageUtil.inflate(R.layout.home_layer, this);
		mJdWebView = (JDWebView) findViewById(R.id.webview);
		mCloseBtn = (SimpleDraweeView) findViewById(R.id.close);

		mJdWebView.setTopBarGone(true);
		mJdWebView.setNeedShowProgress(false);
		mJdWebView.getWebView().setBackgroundColor(0);
		mJdWebView.getWebView().setVerticalScrollBarEnabled(false);
		mJdWebView.setOverScrollMode(OVER_SCROLL_NEVER);

		mJdWebView.addJavascriptInterface(new XViewJavaInterface(), "XView");
		mJdWebView.setUrlCheck(new JDWebView.UrlCheck() {
			@Override
			public boolean checkUrl(String url) {
				return check(url);
			}
		});
		mJdWebView.setPageLoadingListener(new JDWebView.PageLoadingListener() {
			// Set by onError so that the finished() call that follows skips ready(); it is cleared
			// after each finished() so the next load starts clean.
			private boolean isError = false;

			@Override
			public void started(String url) {
				Log.d(TAG, "page load start");
				if (mStateListener != null) {
					mStateListener.onLayerLoading();
				}
			}

			@Override
			public void finished(String url) {
				Log.d(TAG, "page load finished");
				if (!isError) {
					ready();
				}
				isError = false;
			}

			@Override
			public void onError(String url, int errorCode) {
				Log.d(TAG, "page load error");
				isError = true;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mStateListener != null) {
							mStateListener.onError();
						}
						removeLayer(false);
					}
				});
			}
		});
		mCloseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeLayer(false);
			}
		});
	}


	public void startLayer(LayerParamEntity entity, LayerStateListener stateListener) {
		if (!isLayerOpened) {
			isLayerOpened = true;
			isLayerReady = false;
			isLayerVisible = false;
			this.mLayerParamEntity = entity;
			this.mStateListener = stateListener;
			// Reduces to !closable || pageType != 1. For example, closable=false gives true;
			// closable=true with pageType 1 gives false; closable=true with pageType 2 gives true.
			needAutoDisplayAfterReady = !mLayerParamEntity.closable || (mLayerParamEntity.closable && pageType != 1) ? true : false;
			// Kept invisible while loading; only display() makes it visible.
			setVisibility(View.INVISIBLE);
			gentokenAndLoadUrl(entity.url);
		}
	}

	/*****
	 * 生成token，并加载url
	 *****/
	final void gentokenAndLoadUrl(final String url) {
		// The target goes in under key "to". The URL delivered to onComplete replaces it and is
		// what actually loads.
		URLParamMap paramMap = new URLParamMap();
		paramMap.put("to", url);
		CommonBase.queryBrowserUrl("to", paramMap, new CommonBase.BrowserUrlListener() {

			@Override
			public void gentokenStatus(String status, String msg, String token) {
				// An empty status or "0" counts as success and does nothing here; any other status
				// reports an error and removes the layer.
				if (!TextUtils.isEmpty(status) && !"0".equals(status)) {
					Log.d(TAG, "gentoken error,status:" + status + " msg:"
							+ msg);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mStateListener != null) {
								mStateListener.onError();
							}
							removeLayer(false);
						}
					});

				}
			}

			@Override
			public void onComplete(final String url) {
				// The cast requires mContext to be a BaseActivity. The null check covers a web
				// view already destroyed by removeLayer before the URL arrived.
				Log.d(TAG, "gentoken complete");
				((BaseActivity) mContext).runOnUiThread(new Runnable() {
					public void run() {
						Log.d(TAG, "jdwebview:" + mJdWebView);
						if (mJdWebView != null) {
							Log.d(TAG, "start load url:" + url);
							mJdWebView.setUrl(url);
							mJdWebView.loadUrl();
						}
					}
				});
			}

			@Override
			public void onReady() {
				Log.d(TAG, "gentoken onReady");
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				Log.d(TAG, "gentoken onerror");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mStateListener != null) {
							mStateListener.onError();
						}
						removeLayer(false);
					}
				});
			}
		}, true);
	}

	/**
	 * The handler is cleared first so queued error or auto-close runnables cannot run again. The
	 * web view is then detached, destroyed and nulled, this view leaves the root, and the flags
	 * are reset before the listener is told. Every call in this class passes false.
	 */
	public void removeLayer(boolean isUserClosed) {
		Log.d(TAG, "removeLayer");
		mHandler.removeCallbacksAndMessages(null);
		if (mJdWebView != null) {
			mJdWebView.setVisibility(View.GONE);
			removeView(mJdWebView);
			mJdWebView.onDestory();
			mJdWebView = null;
		}
		setVisibility(View.GONE);
		mRootView.removeView(this);
		isLayerOpened = false;
		isLayerHideOnPause = false;
		isLayerVisible = false;

		if (mStateListener != null) {
			mStateListener.onLayerRemoved(isUserClosed);
		}
	}


	public void onPause() {
		Log.d(TAG, "onPause:" + isLayerOpened);
		if (isLayerOpened) {
			try {
				// A non-closable layer that is visible is removed outright on pause; otherwise
				// only the web view is paused. Exceptions are logged and swallowed.
				if (mLayerParamEntity != null && !mLayerParamEntity.closable && isLayerVisible) {
					removeLayer(false);
				} else {
					mJdWebView.getWebView().onPause();
				}
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
	}


	public void onResume() {
		Log.d(TAG, "onResume:" + isLayerOpened);
		if (isLayerOpened) {
			try {
				// A HIDDEN_UNTIL_RESUME layer appears on the first resume after ready(), and only
				// if auto-display is allowed.
				if (isLayerHideOnPause) {
					isLayerHideOnPause = false;
					if (needAutoDisplayAfterReady) {
						display();
					}
				}
				mJdWebView.getWebView().onResume();
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches reach the children only when the layer is ready and closable. Otherwise false
		// reports the event unhandled, so the parent can offer it to views beneath.
		return isLayerReady && mLayerParamEntity != null && mLayerParamEntity.closable ? super.dispatchTouchEvent(ev) : false;
	}

	/**
	 * Returns true for the two intercepted cases, an app-scheme link or the login path, and false
	 * for any other URL.
	 */
	final boolean check(String urlLink) {
		Uri uri = Uri.parse(urlLink);
		if (Log.D)
			Log.d(TAG, "start checkUrl :" + uri);

		// The scheme is matched case-insensitively as a prefix. The intent carries only the URI.
		if (uri.getScheme().toLowerCase().startsWith("openapp.jdmobile")) {
			Intent intent = new Intent();
			intent.setData(uri);
			mContext.startActivity(intent);
		} else if (LOGIN_PATH.equals(uri.getPath())) {
			if (!loginFlag) {
				loginFlag = true;
				mReturnUrl = uri.getQueryParameter("returnurl");
				if (LoginUserBase.hasLogin()) {
					// loginStateSynchro alternates between hits. On the first login-page hit by a
					// logged-in user it becomes true and returnurl is reloaded with a fresh token.
					// A second hit while true means syncing failed, so a dialog shows and the flag
					// resets.
					if (mJdWebView.loginStateSynchro) {
						CommonDialog dialog = new CommonDialog();
						dialog.setTitle(mContext.getString(R.string.prompt));
						dialog.setMessage(mContext.getString(R.string.login_state_synchro_fail));
						dialog.setNeutralButton(mContext.getString(R.string.ok));
						dialog.init(mContext);
						dialog.show();
						mJdWebView.loginStateSynchro = false;
					} else {
						mJdWebView.loginStateSynchro = true;
						gentokenAndLoadUrl(mReturnUrl);
					}
					loginFlag = false;
				} else {
					// The resume hook is registered before the login screen starts, so returning
					// from it triggers the reload.
					loginCallback(mReturnUrl);
					Intent intent = new Intent(mContext, LoginActivity.class);
					intent.putExtra("com.360buy:navigationDisplayFlag", -1);
					mContext.startActivity(intent);
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Adds a one-shot resume listener that removes itself, reloads returnUrl if the user is now
	 * logged in, and clears loginFlag either way.
	 */
	private void loginCallback(final String returnUrl) {
		if (Log.D)
			Log.d(TAG, "loginCallback() returnUrl-->> " + returnUrl);
		if (!TextUtils.isEmpty(returnUrl) && mContext instanceof MyActivity) {
			final MyActivity mContext = (MyActivity) this.mContext;
			mContext.addResumeListener(new ResumeListener() {
				@Override
				public void onResume() {
					if (Log.D)
						Log.d(TAG, "loginCallback() onResume() -->> ");
					mContext.removeResumeListener(this);
					if (!LoginUserBase.hasLogin()) {
						if (Log.D)
							Log.d(TAG, "loginCallback() no login -->> ");
						// 没有登陆过
						loginFlag = false;
					} else {
						gentokenAndLoadUrl(returnUrl);
						loginFlag = false;
					}
				}
			});
		}
	}

	/**
	 * An AUTO_DISPLAY layer with auto-display allowed shows at once. Other page types wait for an
	 * external display() call.
	 */
	final void ready() {
		Log.d(TAG, "ready");
		isLayerReady = true;
		if (mStateListener != null) {
			mStateListener.onLayerReady();
		}
		if (LayerPageType.HIDDEN_UNTIL_RESUME == pageType) {
			isLayerHideOnPause = true;
		} else if (needAutoDisplayAfterReady && LayerPageType.AUTO_DISPLAY == pageType) {
			display();
		}
	}

	/**
	 * Does nothing until ready() has run.
	 */
	public void display() {
		if (isLayerReady) {
			if (mLayerParamEntity.closable) {//是否含有关闭按钮
				mCloseBtn.setVisibility(View.VISIBLE);
			} else {
				mCloseBtn.setVisibility(View.GONE);
			}
			isLayerVisible = true;
			setVisibility(View.VISIBLE);
			try {
				// Notifies the page through its XViewShowCallback function.
				mJdWebView.getWebView().loadUrl("javascript:XViewShowCallback();");
			} catch (Exception e) {
				Log.d(TAG, e.getMessage() + "--->" + mJdWebView);
			}
			// closeDelay is in milliseconds. An earlier removeLayer cancels this removal by
			// clearing the handler.
			if (mLayerParamEntity != null && mLayerParamEntity.closeDelay > 0) {//是否设置自动关闭时间
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						removeLayer(false);
					}
				}, mLayerParamEntity.closeDelay);
			}
			if (mStateListener != null) {
				mStateListener.onLayerShowed();
			}
		}
	}

	/**
	 * Exposed to page scripts as "XView". close() posts removal to the main handler because bridge
	 * calls are not made on the UI thread.
	 */
	class XViewJavaInterface {
		final String XVIEW_VERSION = "1.0.0";

		@JavascriptInterface
		public void close() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					removeLayer(false);
				}
			});
		}

		@JavascriptInterface
		public String version() {
			return XVIEW_VERSION;
		}
	}

	/**
	 * onLayerLoading fires at each page start, then onLayerReady and onLayerShowed. On failure
	 * onError comes first, and onLayerRemoved always comes last.
	 */
	public interface LayerStateListener {
		void onLayerLoading();

		void onLayerReady();

		void onLayerShowed();

		void onError();

		void onLayerRemoved(boolean isUserClosed);
	}
}
