/*
 * Hosts a web page in an overlay layer on the search screen, shown only while a per-URL counter
 * stored in preferences is above zero. startLayer reads that counter and asks
 * CommonBase.queryBrowserUrl for a token-bearing URL; onComplete loads it into the web view. Each
 * error-free page finish lowers the stored counter by one, then shows the layer at once or defers
 * it while the host is paused. check intercepts app-scheme links and the login path, running a
 * login flow that reloads the return URL once the user is logged in. The host must forward
 * onPause/onResume, and removeLayer tears everything down.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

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
import com.weltetia.app.mall.searchRefactor.model.entity.LayerParamEntity;
import com.weltetia.app.mall.utils.CommonUtil;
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
 * 搜索页的 webview 浮层
 */
public class SearchLayerLayout extends FrameLayout {

    final String TAG = SearchLayerLayout.class.getSimpleName();

    /**
     * onComplete casts this to BaseActivity without checking, and loginCallback only registers its
     * listener when it is one, so callers are expected to pass a BaseActivity.
     */
    Context mContext;

    /**
     * Parent that removeLayer detaches this layout from; this class never adds itself to it, so
     * the caller must do that.
     */
    private ViewGroup mRootView;

    /**
     * Set to null by removeLayer and never recreated, so after removal a late onComplete callback
     * skips loading.
     */
    JDWebView mJdWebView;

    SimpleDraweeView mCloseBtn;

    // 判断是否回到了SearchView
    public static boolean isInSearchView = true;

    /**
     * Displays left for the current URL, read from preferences under the URL as key with -1 as the
     * default, so a URL with no stored entry is never shown.
     */
    int countRemain;

    LayerParamEntity mLayerParamEntity;

    LayerStateChangeListener mStateChangeListener;

    /**
     * Set when the login path is first intercepted, so repeated login URLs are swallowed without
     * starting a second login; cleared once a token reload or the resume check has run.
     */
    boolean loginFlag = false;

    private String mReturnUrl;

    private static final String LOGIN_PATH = "/user/login.action";

    /**
     * Makes startLayer one-shot until removeLayer runs, and gates the onPause/onResume handling.
     */
    private boolean isLayerOpened = false;

    /**
     * JavaScript bridge calls and network callbacks can arrive off the main thread, so view
     * changes are posted through this main-looper handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    // 记录当前浮层状态
    boolean isLayerHide = false;
    /**
     * Becomes true only when display() actually runs, so onPause removes a non-closeable layer
     * only after it has been shown.
     */
    boolean isLayerVisible = false;

    public SearchLayerLayout(Context context, ViewGroup rootView) {
        super(context);
        mContext = context;
        mRootView = rootView;
        init();
    }

    /**
     * If the context is null nothing is inflated and the view fields stay null.
     */
    private void init() {
        if (mContext != null) {

            ImageUtil.inflate(R.layout.home_layer, this);

            mJdWebView = (JDWebView) findViewById(R.id.webview);
            mCloseBtn = (SimpleDraweeView) findViewById(R.id.close);

            // 设置 titlebar 不可见
            mJdWebView.setTopBarGone(true);
            // 不需要进度条
            mJdWebView.setNeedShowProgress(false);

            // 设置 webview 背景透明
            mJdWebView.getWebView().setBackgroundColor(0);
            mJdWebView.getWebView().setVerticalScrollBarEnabled(false);
            mJdWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Exposes close() to page scripts under the name "XView", letting the page dismiss the
            // layer itself.
            mJdWebView.addJavascriptInterface(new CloseLayerJavaInterface(), "XView");

            // check returns true for the URLs it handles itself (app-scheme links and the login
            // path) and false for everything else.
            mJdWebView.setUrlCheck(new JDWebView.UrlCheck() {

                @Override
                public boolean checkUrl(String url) {
                    return check(url);
                }
            });
            mJdWebView.setPageLoadingListener(new JDWebView.PageLoadingListener() {

                // Per-listener flag: onError sets it so the finished() call that follows an error
                // neither decrements the counter nor shows the layer; every finished() clears it
                // again.
                private boolean isError = false;

                @Override
                public void started(String url) {
                    if (Log.D) {
                        Log.d(TAG, "page load start");
                    }

                    if (mStateChangeListener != null) {
                        mStateChangeListener.onLayerLoading();
                    }
                }

                @Override
                public void finished(String url) {
                    if (Log.D) {
                        Log.d(TAG, "page load finish:" + isInSearchView);
                    }

                    if (!isError) {
                        // Example: a stored count of 3 becomes 2 after the first clean load and is
                        // written back, so the next startLayer still shows the layer; once it
                        // reaches 0, startLayer does nothing.
                        countRemain--;

                        if (Log.D) {
                            Log.d(TAG, "page load finish-->  url:" + url);
                            Log.d(TAG, "page load finish-->  entityUrl:" + mLayerParamEntity.url);
                            Log.d(TAG, "page load finish-->  count:" + countRemain);
                        }

                        CommonUtil.putIntToPreference(mLayerParamEntity.url, countRemain);

                        // While the host is paused the layer is only marked hidden; onResume later
                        // calls display() for it.
                        if (isInSearchView) {
                            isLayerHide = false;
                            display();
                        } else {
                            isLayerHide = true;
                        }

                    }

                    isError = false;
                }

                @Override
                public void onError(String url, int errorCode) {
                    if (Log.D) {
                        Log.d(TAG, "page load error");
                    }

                    isError = true;

                    // Posted so the listener call and the removal happen on the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateChangeListener != null) {
                                mStateChangeListener.onError();
                            }

                            removeLayer();
                        }
                    });
                }
            });

            // 关闭按钮
            mCloseBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeLayer();
                }

            });

        }
    }

    class CloseLayerJavaInterface {

        @JavascriptInterface
        public void close() {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    removeLayer();
                }
            });
        }
    }

    /**
     * Ignored while a layer is already open. If the stored count is missing or not above zero, the
     * listener is not kept and no callback ever fires.
     */
    public void startLayer(LayerParamEntity layerParamEntity, LayerStateChangeListener l) {
        if (!isLayerOpened) {

            mLayerParamEntity = layerParamEntity;

            // 取出 url 对应的计数
            countRemain = CommonUtil.getIntFromPreference(layerParamEntity.url, -1);

            // 判断当前url剩余的次数，有的话才显示
            if (countRemain > 0) {

                mStateChangeListener = l;

                isLayerVisible = false;

                gentokenAndLoadUrl(layerParamEntity.url);

                isLayerOpened = true;
            }
        }
    }

    /**
     * Sends the URL as the "to" parameter; the token-bearing URL arrives in onComplete. A
     * non-empty status other than "0" is treated as failure, while an empty or "0" status is left
     * to onComplete.
     */
    final void gentokenAndLoadUrl(String url) {
        URLParamMap map = new URLParamMap();
        map.put("to", url);
        CommonBase.queryBrowserUrl("to", map, new CommonBase.BrowserUrlListener() {

            @Override
            public void onReady() {
            }

            @Override
            public void gentokenStatus(String status, String msg, String token) {
                if (!TextUtils.isEmpty(status) && !"0".equals(status))
                {
                    if (Log.D) {
                        Log.d(TAG, "gentoken error,status:" + status + " msg:" + msg);
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateChangeListener != null) {
                                mStateChangeListener.onError();
                            }

                            removeLayer();
                        }
                    });
                }
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                if (Log.D) {
                    Log.d(TAG, "gentoken onerror");
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateChangeListener != null) {
                            mStateChangeListener.onError();
                        }

                        removeLayer();
                    }
                });
            }

            @Override
            public void onComplete(final String url) {
                if(Log.D) {
                    Log.d(TAG, "gentoken onComplete url: " + url);
                }

                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // removeLayer may have nulled the web view before the token came back, and
                        // in that case nothing is loaded.
                        if (mJdWebView != null) {
                            mJdWebView.setUrl(url);
                            mJdWebView.loadUrl();
                        }
                    }
                });

            }
        });
    }

    /**
     * Hides, detaches and destroys the web view, then removes this layout from the root. It resets
     * every state flag so a later startLayer is accepted, and finally notifies the listener.
     */
    public void removeLayer() {

        if (Log.D) {
            Log.d(TAG, "removeLayer");
        }

        if (mJdWebView != null) {
            mJdWebView.setVisibility(View.GONE);
            // 移除 webview
            removeView(mJdWebView);
            // 释放 webview
            mJdWebView.onDestory();

            mJdWebView = null;
        }

        setVisibility(View.GONE);

        mRootView.removeView(this);

        isLayerOpened = false;
        isInSearchView = true;
        isLayerHide = false;
        isLayerVisible = false;

        if (mStateChangeListener != null) {
            mStateChangeListener.onLayerRemoved();
        }
    }

    public void onPause() {
        if (Log.D) {
            Log.d(TAG, "onPause  isLayerOpened:" + isLayerOpened);
        }

        // A visible non-closeable layer is removed when the host pauses; any other open layer only
        // has its WebView paused.
        if (isLayerOpened) {

            isInSearchView = false;

            try {
                if (mLayerParamEntity != null && !mLayerParamEntity.closeable && isLayerVisible) {
                    removeLayer();
                } else {
                    mJdWebView.getWebView().onPause();
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    public void onResume() {
        Log.d(TAG, "onResume isLayerOpened:" + isLayerOpened);

        // Restores isInSearchView so future page finishes display immediately, and shows any layer
        // whose display was deferred while paused.
        if (isLayerOpened) {

            isInSearchView = true;

            try {
                // 再次显示浮层
                if (isLayerHide) {
                    isLayerHide = false;
                    display();
                }

                mJdWebView.getWebView().onResume();
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * onLayerLoading fires on each page start, onLayerShowed after display(), onError just before
     * an error removal, and onLayerRemoved at the end of removeLayer.
     */
    public interface LayerStateChangeListener {

        public void onLayerLoading();

        public void onLayerShowed();

        public void onLayerRemoved();

        public void onError();
    }

    /**
     * Returning false means neither this layout nor the web view receives touches, so the parent
     * can deliver them elsewhere; this also applies before startLayer, while the entity is still
     * null.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 如果设置为不可关闭，就屏蔽所有的点击事件
        return mLayerParamEntity != null && mLayerParamEntity.closeable ? super.dispatchTouchEvent(event) : false;
    }

    /**
     * Example: a scheme starting with "openapp.jdmobile" is opened through an implicit Intent. A
     * URL with path "/user/login.action" and a returnurl query parameter enters the login branch;
     * all other URLs return false.
     */
    final boolean check(String url) {
        boolean result = false;
        Uri parse = Uri.parse(url);
        if (Log.D) {
            Log.d(TAG, "start checkUrl :" + parse);
        }
        if (parse.getScheme().toLowerCase().startsWith("openapp.jdmobile")) {
            Intent it = new Intent();
            it.setData(parse);
            mContext.startActivity(it);
            result = true;
        } else if (LOGIN_PATH.equals(parse.getPath())) {
            result = true;
            if (!loginFlag) {
                loginFlag = true;

                mReturnUrl = parse.getQueryParameter("returnurl");

                if (Log.D) {
                    Log.d(TAG, "check() returnUrl-->> " + mReturnUrl);
                }

                // 已经登录
                if (LoginUserBase.hasLogin()) {
                    // 如果两次都失败，不再同步
                    if (mJdWebView.loginStateSynchro) {
                        // 之前已失败过一次，弹窗
                        final CommonDialog commonDialog = new CommonDialog();
                        commonDialog.setTitle(mContext.getString(R.string.prompt));
                        commonDialog.setMessage(mContext.getString(R.string.login_state_synchro_fail));
                        commonDialog.setNeutralButton(mContext.getString(R.string.ok));
                        commonDialog.init(mContext);
                        commonDialog.show();
                        mJdWebView.loginStateSynchro = false;
                    } else {
                        // 同步登录状态，重新拼接URI鉴权访问
                        mJdWebView.loginStateSynchro = true;
                        gentokenAndLoadUrl(mReturnUrl);
                    }
                    loginFlag = false;
                }
                // 没有登录，跳转登录页
                else {
                    // The resume listener is registered before LoginActivity starts, so returning
                    // from login triggers the check.
                    loginCallback(mReturnUrl);

                    Intent loginIt = new Intent(mContext, LoginActivity.class);
                    loginIt.putExtra("com.360buy:navigationDisplayFlag", -1);
                    mContext.startActivity(loginIt);
                }
            }
        }
        return result;
    }

    /**
     * Acts only for a non-empty return URL and a BaseActivity context; the listener removes itself
     * on the first resume, reloading with a token if the user is now logged in.
     */
    private void loginCallback(final String returnUrl) {
        if (Log.D) {
            Log.d(TAG, "loginCallback() returnUrl-->> " + returnUrl);
        }
        if (!TextUtils.isEmpty(returnUrl) && mContext instanceof BaseActivity) {
            final BaseActivity mContext = (BaseActivity) this.mContext;
            mContext.addResumeListener(new ResumeListener() {
                @Override
                public void onResume() {
                    if (Log.D) {
                        Log.d(TAG, "loginCallback() onResume() -->> ");
                    }
                    mContext.removeResumeListener(this);
                    if (!LoginUserBase.hasLogin()) {
                        if (Log.D) {
                            Log.d(TAG, "loginCallback() no login -->> ");
                        }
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
     * Posted to the main handler because it is also called from the page-loading callback. The
     * close button is shown only for closeable entities.
     */
    final void display() {
        if (Log.D) {
            Log.d(TAG, "display");
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mLayerParamEntity.closeable) {
                    mCloseBtn.setVisibility(View.VISIBLE);
                } else {
                    mCloseBtn.setVisibility(View.GONE);
                }

                isLayerVisible = true;

                setVisibility(View.VISIBLE);

                if (mStateChangeListener != null) {
                    mStateChangeListener.onLayerShowed();
                }
            }
        });
    }
}
