/*
 * Hosts an M page made of a title bar driven through NavigatorHolder, a loading indicator and an
 * X5WebView; callers plug in listeners and URL checkers through setters. Each navigation request
 * reaches JDWebViewClient, which asks checkUrl whether a checker takes the link, and only when
 * none does is it loaded in place. Page callbacks toggle the indicator, keep finalUrl and notify
 * the PageLoadingListener. The chrome client forwards titles and opens an image picker whose
 * result the host must pass back through onActivityResult. Title bar clicks return through the
 * package-private on*Click methods.
 */
package com.weltetia.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.weltetia.common.R;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * M页容器：导航栏（NavigatorHolder）+ 进度条 + X5WebView。
 * 链接先交给各个检查器（支付、授权、位置、购物车、原生、通用），都不处理时才在WebView内加载。
 */
public class JDWebView extends LinearLayout {

    /** 页面滚动到此高度时导航栏完全不透明 */
    public static final int MAX_SCROLL_HEIGHT_ALPHA = 300;
    /** 选图（input file）的请求码，结果由宿主的 onActivityResult 交回 */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1001;

    /** 已经成功展示过一个页面 */
    public boolean hasOnceShowPage;

    private X5WebView webView;
    private View progressBar;
    private NavigatorHolder navigatorHolder;
    /**
     * Read when a page starts, so turning it on only affects the next page start.
     */
    private boolean needShowProgress = true;
    private boolean needShare;
    /**
     * Last URL seen by loadUrl or the page callbacks; getFinalUrl falls back to it while the
     * WebView reports no URL.
     */
    private String finalUrl;
    /**
     * The page's pending file chooser request; at most one is kept, and it is cleared once
     * answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private PageLoadingListener pageLoadingListener;
    private ShareButtonListener shareButtonListener;
    private CloseButtonListener closeButtonListener;
    private WebViewNaviListener webViewNaviListener;
    private TitleBackListener titleBackListener;
    private onTitleChangeListener onTitleChangeListener;
    private OnTitleRightTextViewClickListener onTitleRightTextViewClickListener;
    private PayCheck payCheck;
    private UrlCheck urlCheck;
    private UrlCheck locUrlCheck;
    private UrlCheck myCarUrlCheck;
    private JdAuthCheck jdAuthCheck;
    private CheckNative checkNative;
    private SecondLevelPageCheck secondLevelPageCheck;

    public JDWebView(Context context) {
        super(context);
        init();
    }

    public JDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, before any subclass field initializers, so overrides of these
     * hooks cannot rely on subclass fields; inflateView must come first because onPostInit uses
     * webView.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflateView();
        onPostInit();
    }

    /**
     * A subclass may swap the layout, but it must still contain the webview, loading circle and
     * title bar ids that inflateView looks up.
     */
    protected int getInflateLayoutRes() {
        return R.layout.jd_webview;
    }

    protected void inflateView() {
        LayoutInflater.from(getContext()).inflate(getInflateLayoutRes(), this, true);
        webView = (X5WebView) findViewById(R.id.webview);
        progressBar = findViewById(R.id.webview_loading_circle);
        navigatorHolder = new NavigatorHolder(this, findViewById(R.id.app_webview_title));
    }

    protected void onPostInit() {
        webView.setWebViewClient(new JDWebViewClient());
        webView.setWebChromeClient(new JDWebChromeClient());
    }

    /**
     * 依次询问各检查器，返回true表示链接已被处理，不在WebView内加载
     */
    boolean checkUrl(WebView view, String url) {
        // Checkers run in this fixed order, and the first one returning true wins: a link that
        // both payCheck and urlCheck would claim reaches only payCheck. Unset checkers are
        // skipped, and with none set every link loads in the WebView. Only the second-level check
        // also gets the hit test result.
        if (secondLevelPageCheck != null && secondLevelPageCheck.checkSecondLevel(url, view.getHitTestResult())) {
            return true;
        }
        if (payCheck != null && payCheck.checkPay(url)) {
            return true;
        }
        if (jdAuthCheck != null && jdAuthCheck.checkJdAuth(url)) {
            return true;
        }
        if (locUrlCheck != null && locUrlCheck.checkUrl(url)) {
            return true;
        }
        if (myCarUrlCheck != null && myCarUrlCheck.checkUrl(url)) {
            return true;
        }
        if (checkNative != null && checkNative.checkNative(url)) {
            return true;
        }
        return urlCheck != null && urlCheck.checkUrl(url);
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading the link, so a
     * checker that claims a URL must handle it itself.
     */
    class JDWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return checkUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at start too, so getFinalUrl has the redirected address before the page
            // finishes.
            finalUrl = url;
            // The indicator appears only when enabled, but finish and error hide it whatever the
            // flag says.
            if (needShowProgress && progressBar != null) {
                progressBar.setVisibility(VISIBLE);
            }
            if (pageLoadingListener != null) {
                pageLoadingListener.started(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Set on finish only; a load that ends in onReceivedError does not count as a shown
            // page.
            hasOnceShowPage = true;
            finalUrl = url;
            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
            if (pageLoadingListener != null) {
                pageLoadingListener.finished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
            if (pageLoadingListener != null) {
                pageLoadingListener.onError(failingUrl, errorCode);
            }
        }
    }

    class JDWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title goes to the bar before the listener hears it, so the listener may
            // overwrite it.
            setTitle(title);
            if (onTitleChangeListener != null) {
                onTitleChangeListener.onTitleChange(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, IX5WebChromeClient.FileChooserParams params) {
            // startActivityForResult needs an Activity, so without one the chooser is reported as
            // not handled.
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            // An earlier request still waiting is answered with null, meaning nothing chosen, so
            // that page is not left waiting before the new callback replaces it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            ((Activity) getContext()).startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            // Returning true takes ownership of the callback, which onActivityResult must answer
            // exactly once.
            return true;
        }
    }

    /**
     * 选图结果交给页面的 input file
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the host, and with no pending callback there is nothing to
        // answer.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        // A cancel, a null intent or a missing Uri all give null, which tells the page no file was
        // chosen; otherwise a one-element array is delivered.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        // Cleared so a later result with the same code is ignored and the next chooser starts
        // fresh.
        filePathCallback = null;
    }

    public X5WebView getWebView() {
        return webView;
    }

    public NavigatorHolder getNavigatorHolder() {
        return navigatorHolder;
    }

    public void loadUrl(String url) {
        // Stored before loading so getFinalUrl has a value even before the WebView reports one.
        finalUrl = url;
        webView.loadUrl(url);
    }

    public void setUrl(String url) {
        // Null or empty URLs are ignored, leaving the current page as it is.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    /**
     * 当前页面的地址（重定向之后）
     */
    public String getFinalUrl() {
        // Prefers the WebView's own URL, which follows redirects; before the first load commits it
        // can be empty, and then the last recorded URL is returned.
        String url = webView.getUrl();
        return TextUtils.isEmpty(url) ? finalUrl : url;
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void reload() {
        webView.reload();
    }

    /** 点赞按钮（导航栏内，默认隐藏） */
    public TextView getLikeBtn() {
        return navigatorHolder.getLikeBtn();
    }

    /** 消息未读数，显示在“更多”按钮的红点上 */
    public void setMsgRedPointNum(int num) {
        navigatorHolder.setMsgRedPointNum(num);
    }

    public void setRedPointVisibility(boolean visible) {
        navigatorHolder.setRedPointVisibility(visible);
    }

    public void showToast(String message) {
        ToastUtils.shortToast(message);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    /**
     * 页面内后退
     *
     * @return false 表示没有可后退的页面，由宿主关闭
     */
    public boolean onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onDestory() {
        // Loading is stopped before destroy; the WebView must not be used afterwards.
        webView.stopLoading();
        webView.destroy();
    }

    void onTitleBackClick() {
        // A set TitleBackListener replaces the default entirely. Otherwise the page history goes
        // back first, and the Activity finishes only when there is no history left.
        if (titleBackListener != null) {
            titleBackListener.back();
        } else if (!onBack() && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    void onCloseClick() {
        // Without a CloseButtonListener the hosting Activity finishes at once, skipping page
        // history; with a non-Activity context the click does nothing.
        if (closeButtonListener != null) {
            closeButtonListener.close();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    void onShareClick() {
        // A ShareButtonListener takes precedence over the navigation listener; with neither set
        // the click is ignored.
        if (shareButtonListener != null) {
            shareButtonListener.share();
        } else if (webViewNaviListener != null) {
            webViewNaviListener.onClickShare();
        }
    }

    void onRightTextViewClick(View view) {
        if (onTitleRightTextViewClickListener != null) {
            onTitleRightTextViewClickListener.onRightTextViewClickListener(view);
        }
    }

    /**
     * NavigatorHolder reads this on every click, so a listener set after construction still takes
     * effect.
     */
    WebViewNaviListener getWebViewNaviListener() {
        return webViewNaviListener;
    }

    public void setTitle(String title) {
        navigatorHolder.setNavigatorTitle(title);
    }

    public void setTopBarGone(boolean gone) {
        navigatorHolder.setVisible(!gone);
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    /**
     * 分享按钮：需要分享的页面才会显示
     */
    public void setShareBtnState(boolean show) {
        // Both flags must be true: show=true with needShare=false keeps the button hidden.
        // needShare is read only here, so set it first.
        navigatorHolder.setShareVisible(show && needShare);
    }

    public void setMoreBtnVisible(boolean visible) {
        navigatorHolder.setMoreVisible(visible);
    }

    public void setCloseBtnState(boolean show) {
        navigatorHolder.setCloseVisible(show);
    }

    public void setTitleBackBtnVisible(boolean visible) {
        navigatorHolder.setBackVisible(visible);
    }

    public void setRightTextViewState(boolean show) {
        navigatorHolder.setRightTextVisible(show);
    }

    public void reSetRightTextView(String text) {
        navigatorHolder.setRightText(text);
    }

    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
        // Turning progress off hides a visible indicator at once; turning it on shows nothing
        // until the next page starts.
        if (!needShowProgress && progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setPageLoadingListener(PageLoadingListener listener) {
        pageLoadingListener = listener;
    }

    public void setShareButtonListener(ShareButtonListener listener) {
        shareButtonListener = listener;
    }

    public void setCloseButtonListener(CloseButtonListener listener) {
        closeButtonListener = listener;
    }

    public void setWebViewNaviListener(WebViewNaviListener listener) {
        webViewNaviListener = listener;
    }

    public void setTitleBackListener(TitleBackListener listener) {
        titleBackListener = listener;
    }

    public void setOnTitleChangeListener(onTitleChangeListener listener) {
        onTitleChangeListener = listener;
    }

    public void setOnTitleRightTextViewClickListener(OnTitleRightTextViewClickListener listener) {
        onTitleRightTextViewClickListener = listener;
    }

    public void setPayCheck(PayCheck check) {
        payCheck = check;
    }

    public void setUrlCheck(UrlCheck check) {
        urlCheck = check;
    }

    public void setLocUrlCheck(UrlCheck check) {
        locUrlCheck = check;
    }

    public void setMyCarUrlCheck(UrlCheck check) {
        myCarUrlCheck = check;
    }

    public void setJdAuthCheck(JdAuthCheck check) {
        jdAuthCheck = check;
    }

    public void setCheckNative(CheckNative check) {
        checkNative = check;
    }

    public void setSecondLevelPageCheck(SecondLevelPageCheck check) {
        secondLevelPageCheck = check;
    }

    /**
     * Called from JDWebViewClient: started and finished get the page URL, and onError gets the
     * failing URL and the WebView error code.
     */
    public interface PageLoadingListener {
        void started(String url);

        void finished(String url);

        void onError(String url, int errorCode);
    }

    public interface ShareButtonListener {
        void share();
    }

    public interface CloseButtonListener {
        void close();
    }

    public interface TitleBackListener {
        void back();
    }

    public interface onTitleChangeListener {
        void onTitleChange(String title);
    }

    public interface OnTitleRightTextViewClickListener {
        void onRightTextViewClickListener(View view);
    }

    /** 返回true表示链接已被处理 */
    public interface UrlCheck {
        boolean checkUrl(String url);
    }

    public interface PayCheck {
        boolean checkPay(String url);
    }

    public interface JdAuthCheck {
        boolean checkJdAuth(String url);
    }

    public interface CheckNative {
        boolean checkNative(String url);
    }

    public interface SecondLevelPageCheck {
        /**
         * result is the WebView's hit test, describing the element under the last touch when the
         * request was made.
         */
        boolean checkSecondLevel(String url, WebView.HitTestResult result);
    }

    /** 导航栏与“更多”菜单的按钮 */
    public interface WebViewNaviListener {
        /**
         * onClickShare comes from the title bar share button, while onClickPopShare,
         * onClickPopCart and onClickPopCustom come from the more menu; onClickCustom gets the
         * custom button's configured URL.
         */
        void onClickMsg();

        void onClickHome();

        void onClickSearch();

        void onClickShare();

        void onClickPopShare();

        void onClickMore();

        void onClickCart();

        void onClickCustom(String url);

        void onClickPopCart();

        void onClickPopCustom(String url);
    }
}
