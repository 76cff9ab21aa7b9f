/*
 * Hosts a web-based cashier page inside a JDWebView under a themed title bar, and routes payment
 * outcomes from other apps back into the page. Each intent is read by readIntentParams before
 * initView builds the title, the web view, three JavaScript bridge objects, the user agent flags
 * and the listeners, then loads the start URL. Results come back by two paths: onActivityResult
 * for launched payment activities, and a local broadcast receiver for the "10" and "13" pay ids.
 * Each path ends in a server status query, finishPayAndForward, or a failure dialog with retry.
 * Back presses pass through a fixed chain of checks that may show a leave dialog, set a result,
 * step back in web history or close the screen.
 */
package com.weltetia.app.mall.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.pay.xview.XViewCallback;
import com.weltetia.app.mall.pay.utils.BestPayUtils;
import com.weltetia.app.mall.pay.utils.CashierCountDownDialog;
import com.weltetia.app.mall.pay.utils.PayEnvUtils;
import com.weltetia.app.mall.pay.entity.CashierCountDownParam;
import com.weltetia.app.mall.pay.entity.CashierDialogEntity;
import com.weltetia.app.pay.R;
import com.weltetia.common.ActivityNumController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.OctopusPayMessage;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.utils.pay.PayAppChecker;
import com.weltetia.common.utils.pay.PayCallback;
import com.weltetia.common.utils.pay.PayDataCallback;
import com.weltetia.common.utils.pay.PayDialogUtils;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.common.web.uilistener.impl.WebViewUrlInterceptorImpl;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

import java.util.Set;

/**
 * h5收银台主界面
 */
public class CashierDeskActivity extends BaseActivity {
    /**
     * Log tag. It is an instance field, so the inner receiver class can use it directly.
     */
    private final String TAG = "CashierDeskActivity";

    /**
     * Bridge names the page script uses to reach payWebJavaScript and payShareHelper; renaming
     * either breaks every page call made through it.
     */
    private static final String JAVASCRIPT_OBJ = "JdAndroid";
    private static final String SHARE_OBJ = "shareHelper";// 分享对象名称
    /**
     * The JD pay branch of onActivityResult needs both values at once: request code 10 together
     * with result code 1024.
     */
    private final static int JDPAY_REQUEST_CODE = 10;
    private final static int WEIXINPAY_RETURN_CODE = 1024;
    /**
     * This request code always triggers queryOctopusPayResult, whether or not result data came
     * back.
     */
    private final static int OCTOPUS_PAY_REQUEST_CODE = 10000;
    /**
     * A result for this request code triggers queryResultAfterUnionPay only when the result code
     * is RESULT_OK; otherwise it is only logged.
     */
    private final static int UNIONPAY_REQUEST_CODE = 1000;

    // JDWebView
    PayWebJavaScript payWebJavaScript;
    /**
     * Recreated on every initView, so after onNewIntent the page talks to a fresh helper.
     */
    private PayShareHelper payShareHelper;
    /**
     * Inner web view of jdWebView; handleBackPressed and shouldShowBackDialog read its history
     * through canGoBack.
     */
    WebView webView;
    JDWebView jdWebView;
    // 是否已注册支付结果广播
    boolean isRegister;
    /**
     * Set through setPayCompleted and cleared on each new intent; once true, a back press closes
     * the screen instead of moving through web history.
     */
    boolean payCompleted = false;
    /**
     * Defaults to -1 when the intent has no "requestCode" extra; any other value makes a completed
     * back press call setResult before finishing.
     */
    int requestCode;
    /**
     * Only the value "1" changes behaviour: it picks the settlement back event and makes
     * backToPreviousPage open the order detail or order list.
     */
    String fromActivity;// Intent传递过来的参数，用于判断是从哪个Activity启动过来的
    /**
     * When non-empty, showBackDialog uses the alternate dialog built with this URL instead of the
     * plain leave dialog.
     */
    String allPayUrl;
    // 初始Url
    String initUrl;
    /**
     * Parsed from the "payId" query parameter of initUrl. It keys every status query, suffixes the
     * result events and is passed to PayDispatcher.
     */
    String payID;// 支付ID
    /**
     * Reset to false per intent; while true, the home page shows the leave dialog even when web
     * history exists.
     */
    boolean hasPendingPay;
    /**
     * The instance is kept so unRegisterWXResultReceiver can unregister the same object.
     */
    private WxPayResultBroadCastReceiver wxPayResultReceiver;
    /**
     * Taken from the application context in readIntentParams; both send methods fetch it again if
     * it is still null.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Built by setShareInfo. openShare does nothing until it is set.
     */
    private ShareInfo shareInfo;

    /**
     * Parsed from the "appId" query parameter; null when the URL lacks it.
     */
    String appId;
    /**
     * Only "0" loads initUrl directly in initView; null or any other value sends it through
     * loadUrlFromBrowser first.
     */
    private String needLoginSwitch;
    /**
     * Time of the last back press that fell outside the window; isWithinBackInterval compares
     * against it.
     */
    private long lastBackPressTime = 0;
    /**
     * Window in milliseconds within which isWithinBackInterval counts a press as repeated.
     */
    private long timeMillis = 1200;
    // 是否组合支付
    private boolean isCombinePay;


    /**
     * While true, onResume queries the online bank-card pay status; prepareByPayType clears it on
     * every call.
     */
    boolean isUnpaying;// 是否是银联在线支付
    private String orderId;
    /**
     * Extra switch that forces the leave dialog on the cashier home page.
     */
    boolean isBackBlocked;
    /**
     * Only "Y" lets the share result reach the page through jdappShareRes.
     */
    String shareCallbackFlag;
    String shareClickCallbackFlag;

    // 是否正在微信支付
    private boolean isWxPaying;

    // 章鱼支付信息
    OctopusPayMessage octopusPayMessage;
    /**
     * Created lazily on the first back dialog and reused afterward, so the config and message
     * captured at creation stay fixed for this activity.
     */
    CashierDialog dialogUtils;
    /**
     * Same lazy reuse as dialogUtils, for the variant that carries allPayUrl.
     */
    private CashierDialog alternateDialogUtils;
    JdThemeTitle jdThemeTitle;

    /**
     * Last view opened by openXView; onDestroy closes and destroys it.
     */
    private XView xView;
    private RelativeLayout rootLayout;

    /**
     * Once true, switchToLightTitle returns at once, so the layout swap and color save happen only
     * once.
     */
    boolean isTitleLight;
    /**
     * Theme colors saved by saveTitleColors before the light style turns the text black; the dark
     * style and the middle scroll band restore from these.
     */
    private int titleTextColor;
    private int rightTextColor;
    /**
     * Last scroll band, 1 to 3. It starts at 0, so the first scroll always applies a style.
     */
    private int titleScrollState;
    private IThemeChangeListener themeChangeListener;

    /**
     * statusBarTransparentEnable is set after super.onCreate and before setContentView.
     * readIntentParams must run before initView, because initView reads initUrl and
     * needLoginSwitch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        statusBarTransparentEnable = true;
        setContentView(R.layout.pay_webview);
        setUseBasePV(false);

        readIntentParams(getIntent());
        initView();
    }

    /**
     * Reuses this screen for a new cashier URL: it reads the new extras, clears completion and
     * page state on the current bridge, and tears down the old title and web view. Teardown errors
     * are printed only, and initView runs in finally, so the new page loads even if teardown
     * fails.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentParams(intent);
        setPayCompleted(false);
        payWebJavaScript.setPayCompleted(false);
        payWebJavaScript.setPageIndex("");
        try {
            if (jdWebView != null) {
                jdWebView.setTitleBackBtnVisible(true);
                jdWebView.setRightTextViewState(false);
                // The old web view is destroyed before its container is emptied; initView then
                // builds a new one.
                jdWebView.onDestory();
            }
            if (jdThemeTitle != null) {
                jdThemeTitle.getLeft1ImageView().setVisibility(View.VISIBLE);
                jdThemeTitle.setRightTv1Visibility(View.INVISIBLE);
            }
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            initView();
        }


    }

    /**
     * Builds the whole page. The title gets its id before layoutTitleAboveWeb uses that id in the
     * BELOW rule. The bridges are attached before the URL loads, so the page can call them at
     * once.
     */
    private void initView() {

        if (Log.D) {
            Log.d("MyActivity", CashierDeskActivity.class.getSimpleName());
        }
        jdThemeTitle = new JdThemeTitle(this);
        // View.generateViewId needs API 17; older devices fall back to the fixed resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            jdThemeTitle.setId(View.generateViewId());
        } else {
            jdThemeTitle.setId(R.id.cashier_title);
        }
        // "CHECKOUT" is the same key registerThemeListener uses for theme change callbacks.
        jdThemeTitle.setModuleId("CHECKOUT");
        jdThemeTitle.setCustomOpen(true);
        jdThemeTitle.setTitleText(R.string.jdpay_name);
        jdThemeTitle.setLeft1DrawableId("back");
        jdThemeTitle.setStatusBarHint(true);
        jdThemeTitle.setRightTv1Visibility(View.INVISIBLE);
        jdThemeTitle.loadTheme();
        registerThemeListener();


        jdWebView = new JDWebView(this);
        webView = jdWebView.getWebView();

        payWebJavaScript = new PayWebJavaScript(this);
        payShareHelper = new PayShareHelper(this);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条贴边显示
        webView.setVerticalScrollBarEnabled(false);
        jdWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        jdWebView.setVerticalScrollBarEnabled(false);
        // Exposes three objects to the page script: the pay bridge, the share helper and a ping
        // interface.
        jdWebView.addJavascriptInterface(payWebJavaScript, JAVASCRIPT_OBJ);
        jdWebView.addJavascriptInterface(payShareHelper, SHARE_OBJ);
        jdWebView.addJavascriptInterface(new PingJsInterface(), "AndriodPing");

        // Adds install flags to the X5 user agent. For example, with the UnionPay helper installed
        // and no "com.octopuscards" package, the prefix is "hasUPPay/1;hasOCPay/0;", followed by
        // the two helper strings. Any error is swallowed so the page still loads.
        try {
            if (webView instanceof X5WebView) {
                String uaUpPay = "hasUPPay/" + (UPPayAssistEx.checkInstalled(this) ? "1" : "0") + ";";
                String uaOcPay = "hasOCPay/" + (PayAppChecker.isAppInstalled(CashierDeskActivity.this, "com.octopuscards") ? "1" : "0") + ";";
                String uaHuawei = PayEnvUtils.getHuaweiPayUa();
                String uaBestPay = BestPayUtils.getBestPayUa(CashierDeskActivity.this, "com.chinatelecom.bestpayclient");
                if (Log.D) {
                    Log.d(TAG, "HuaWeiPay UA status: " + uaHuawei);
                    Log.d(TAG, "BestPay UA status: " + uaBestPay);
                }
                WebViewHelper.customiseUserAgent((X5WebView) webView, uaUpPay + uaOcPay + uaHuawei + uaBestPay);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }


        // Hides the web view's own top bar, close button and more button, because jdThemeTitle
        // serves as the title bar.
        jdWebView.setTopBarGone(true);
        jdWebView.setUseCloseBtn(false);
        jdWebView.setMoreBtnVisible(false);
        initListener();
        // The root layout comes from the content view set in onCreate; the title is stacked above
        // the web view by default.
        rootLayout = (RelativeLayout) findViewById(R.id.root_webview_layout);
        layoutTitleAboveWeb();
        if("0".equals(needLoginSwitch)) {
            jdWebView.loadUrl(initUrl);
        } else {
            loadUrlFromBrowser(initUrl);
        }
        // Listens to web scrolling through a TitleScrollListener bound to this activity.
        jdWebView.addWebViewScrollListener(new TitleScrollListener(this));
        clearVerticalScrollTrack();

    }

    /**
     * Removes the X5 vertical scrollbar track drawable; each step is skipped when its object is
     * null, such as when the extension is unavailable.
     */
    private void clearVerticalScrollTrack() {
        //清除滚动条的轨道图
        if (jdWebView != null) {
            X5WebView x5WebView = jdWebView.getWebView();
            if (x5WebView != null) {

                IX5WebViewExtension x5WebViewExtension = x5WebView.getX5WebViewExtension();
                if (x5WebViewExtension != null) {
                    x5WebViewExtension.setVerticalTrackDrawable(null);
                }

            }

        }

    }

    /**
     * Pins the title to the top and places the web view below it by the title's id. Both views are
     * removed first, because adding a view that already has a parent throws IllegalStateException.
     */
    private void layoutTitleAboveWeb() {
        if (rootLayout == null || jdWebView == null || jdThemeTitle == null) {
            return;
        }

        rootLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rootLayout.addView(jdThemeTitle, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.BELOW, jdThemeTitle.getId());
        rootLayout.addView(jdWebView, layoutParams2);
    }

    /**
     * Fills the parent with the web view and adds the title last, with no positioning rule, so the
     * title is drawn over the top of the page.
     */
    private void layoutWebAboveTitle() {
        if (rootLayout == null || jdWebView == null || jdThemeTitle == null) {
            return;
        }
        rootLayout.removeAllViews();
        rootLayout.addView(jdWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(jdThemeTitle, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Passes url under the key "to" to CommonBase.queryBrowserUrl; BrowserUrlCallback receives the
     * answer together with the original url.
     */
    final void loadUrlFromBrowser(final String url) {
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", url);
        CommonBase.queryBrowserUrl("to", paramMap, new BrowserUrlCallback(this, url));
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        jdWebView.setTitleChangeListener(new TitleChangeListener(this));
        if (jdThemeTitle != null) {
            jdThemeTitle.setRightTv1ClickListener(new TitleRightClickListener(this));
        }
        if (jdThemeTitle != null) {
            jdThemeTitle.setLeftIv1ClickListener(new TitleBackClickListener(this));
        }
        WebViewUrlInterceptorImpl webViewUrlInterceptor = new WebViewUrlInterceptorImpl(null);
        webViewUrlInterceptor.addUrlShouldOverrideLoading(new PayUrlInterceptor(this));
        jdWebView.setWebViewInterceptUrlListener(webViewUrlInterceptor);


    }

    /**
     * Registers under the "CHECKOUT" key used by the title; onDestroy removes it through
     * unregisterThemeListener.
     */
    private void registerThemeListener() {
        themeChangeListener = new CashierThemeChangeListener(this);
        if (themeChangeListener != null) {
            ThemeTitleHelper.setThemeTitleChangeListener("CHECKOUT", themeChangeListener);
        }
    }

    private void unregisterThemeListener() {
        if (themeChangeListener != null) {
            ThemeTitleHelper.removeThemeTitleChangeListener(themeChangeListener);
        }
    }

    /**
     * 拉起支付数据上报
     */
    final void reportArouseEvent(String payId) {
        if ("10".equals(payId)) {
            onClickEvent("JDcheckout_ArouseWX");
        } else if ("13".equals(payId)) {
            onClickEvent("JDcheckout_ArouseQQ");
        } else if ("12".equals(payId)) {
            onClickEvent("JDcheckout_ArouseJD");
        }
    }

    /**
     * 白条onKeyDown数据上报
     */
    final void reportBaiTiaoBackMta() {
        try {
            if ("cashierDesk_btQuickPay".equals(payWebJavaScript.getPageIndex()) && !TextUtils.isEmpty(payWebJavaScript.matRealNameParam)) {
                onClickEvent("JDcheckout_BaiTiaoBack", payWebJavaScript.matRealNameParam);
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "doMta.Exception-->" + e.getMessage());
            }
        }
    }

    /**
     * 针对购物车，订单，商品详情支付完成后，按钮回退的处理
     */
    private void removeActivitiesBySource(CashDeskConfig entity) {
        try {
            if ("cart".equals(entity.source)) {
                ActivityNumController.removeActivity(1, 2);
            } else if ("banlance".equals(entity.source)) {
                ActivityNumController.removeActivity(1, 1);
            } else if ("productdetail".equals(entity.source)) {
                ActivityNumController.removeActivity(1, 1);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the activity by its full class name string; failures are logged only.
     */
    final void removeWebActivity() {
        try {
            ActivityNumController.removeActivity("com.weltetia.app.mall.WebActivity");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands url to the interface activity under the "jumpUrl" key.
     */
    final void jumpToAppScheme(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", url);
        JumpUtils.jumpToInterfaceActivity(CashierDeskActivity.this, bundle);
    }

    /**
     * Returns true for "10", "5", "12", "4", "13" and "6", and false for "1210" and any other
     * type. Both pay flags are cleared first. For example, "10" leaves isWxPaying true, so the
     * next onResume on the home page queries the status. "6" registers mDataCallBack.
     */
    final boolean prepareByPayType(String payType) {
        boolean result = true;
        isWxPaying = false;
        isUnpaying = false;
        if ("10".equals(payType)) {// 微信支付
            isWxPaying = true;
        } else if ("5".equals(payType)) {
        } else if ("12".equals(payType)) {// 京东支付
        } else if ("4".equals(payType)) {// 银联在线支付
        } else if ("13".equals(payType)) {// QQ钱包支付
        } else if ("6".equals(payType)) {
            JumpUtils.registCashierDataCallBack(mDataCallBack);
        } else if ("1210".equals(payType)) {
            isUnpaying = false;
            result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Every per-intent flag is reset before parsing, so values from an earlier intent never carry
     * over. getQueryParameter returns null when the exact key is absent. For example,
     * "...?payId=abc&appId=x" gives payID "abc", appId "x" and needLoginSwitch null.
     */
    private void readIntentParams(Intent intent) {
        initUrl = intent.getStringExtra("url");
        allPayUrl = intent.getStringExtra("allPayUrl");
        fromActivity = intent.getStringExtra("fromActivity");
        requestCode = intent.getIntExtra("requestCode", -1);
        orderId = intent.getStringExtra("orderId");
        localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
        isCombinePay = false;
        hasPendingPay = false;
        appId = null;
        needLoginSwitch = null;
        payID = null;

        if (!TextUtils.isEmpty(initUrl)) {
            if (initUrl.contains("appId")) {
                appId = Uri.parse(initUrl).getQueryParameter("appId");
            }
            if (initUrl.contains("needLoginSwitch")) {
                needLoginSwitch = Uri.parse(initUrl).getQueryParameter("needLoginSwitch");
            }
            if (initUrl.contains("payId")) {
                payID = Uri.parse(initUrl).getQueryParameter("payId");
            }
        }

        // 初始化PayEnvUtils
        PayEnvUtils.init(this);

        if (Log.I) {
            Log.i(TAG, "requestCode=" + requestCode + "  fromActivity=" + fromActivity + "  initUrl=" + initUrl);
            Log.i(TAG, "allPayUrl=" + allPayUrl + "  appId=" + appId + "  orderId=" + orderId);
        }

    }

    /**
     * 短时间连续按键处理逻辑
     */
    final boolean isWithinBackInterval() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime <= timeMillis) {
            return true;
        } else {
            lastBackPressTime = curTime;
            return false;
        }
    }


    /**
     * Registers only for ids "10" and "13", and only once while isRegister is true; one receiver
     * handles both result actions. message is not used.
     */
    final void registerWXResultReceiver(String payId, String message) {
        if ("10".equals(payId) || "13".equals(payId)) {
                if (!isRegister) {
                    isRegister = true;
                    wxPayResultReceiver = new WxPayResultBroadCastReceiver();
                    IntentFilter intent = new IntentFilter();
                    intent.addAction("com.jd.wxPayResult");
                    intent.addAction("com.jd.QQPayResult");
                    localBroadcastManager.registerReceiver(wxPayResultReceiver, intent);
                }

        }
    }


    /**
     * Clears isRegister so a later call can register again; the receiver reference is kept.
     */
    final void unRegisterWXResultReceiver() {
        if (wxPayResultReceiver != null) {
            isRegister = false;
            localBroadcastManager.unregisterReceiver(wxPayResultReceiver);
        }
    }

    /**
     * Closes any open view from openXView, drops the cashier data callback, destroys the web view,
     * and removes the receiver and the theme listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (xView != null) {
            xView.closeXView();
            xView.destroyXView();
        }
        JumpUtils.unRegistCashierDataCallBack();

        rootLayout.removeAllViews();
        jdWebView.onDestory();
        unRegisterWXResultReceiver();
        unregisterThemeListener();
        isWxPaying = false;


    }

    /**
     * On return from another app, queries that app's pay status only when the home page is
     * showing. isWxPaying is cleared after the query so later resumes do not query again. Errors
     * are logged only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            WebViewHelper.enablePlatformNotifications();
            WebViewHelper.updateSeqInUA(webView);
            if (Log.D) {
                Log.d(TAG, "isWxPay = " + isWxPaying + " currPageIndex = " + payWebJavaScript.getPageIndex());
            }
            if (isWxPaying && payWebJavaScript != null && "cashierDesk_home".equals(payWebJavaScript.getPageIndex())) {
                queryWeixinPayOnResume();// 刷新微信支付状态
                isWxPaying = false;

                if (Log.D) {
                    Log.d(TAG, "onResume() 刷新微信支付、好友代付支付状态");
                }
            } else if (isUnpaying) {
                queryUnpayResult();// 刷新银联在线支付状态
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a CashierSeriesRunnable bound to this activity on each pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        post(new CashierSeriesRunnable(this));


    }


    /**
     * Pairs with enablePlatformNotifications in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        WebViewHelper.disablePlatformNotifications();
    }


    /**
     * Turns local result broadcasts into outcomes: code 0 finishes and forwards, the cancel code
     * returns silently, and anything else shows the failure dialog. Every result is first reported
     * as payID_code.
     */
    public class WxPayResultBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Log.D) {
                    Log.d(TAG, "PayResult.getAction-->" + intent.getAction());
                }
                if ("com.jd.wxPayResult".equals(intent.getAction())) {
                    // 微信支付结果，用户取消时errCode为-2，不弹失败框
                    int errCode = intent.getIntExtra("errCode", 10);
                    onClickEvent("JDcheckout_WeixinPayResult", payID + "_" + errCode);
                    if (errCode == 0) {
                        finishPayAndForward();
                    } else if (errCode != -2) {
                        showPayFailDialog("10");
                    }
                } else if ("com.jd.QQPayResult".equals(intent.getAction())) {
                    // For this action, -1 is the silent code; a missing extra also reads as 10 and
                    // shows the failure dialog.
                    int retCode = intent.getIntExtra("retCode", 10);
                    // QQ支付回调
                    onClickEvent("JDcheckout_QQPayResult", payID + "_" + retCode);
                    if (retCode == 0) {
                        finishPayAndForward();
                    } else if (retCode != -1) {
                        showPayFailDialog("13");
                    }
                }
            }
        }
    }

    /**
     * The back-page report runs before the key check, so it fires for every key, not only Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        reportBaiTiaoBackMta();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBackPressed()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Order matters: the leave dialog first; then a completed pay with a request code sets the
     * result; a completed pay without one sends the success broadcasts; the friend pay page
     * queries its status; otherwise web history goes back. Returning false lets the system close
     * the screen.
     */
    final boolean handleBackPressed() {
        if (shouldShowBackDialog()) {
            showBackDialog();
        } else if (-1 != requestCode && payCompleted) {
            setPayResultCode();
            finishPage();
        } else if (payCompleted) {
            sendBroadcastToPhoneCharge();
            if (payWebJavaScript != null) {
                sendProductPayResultBroadcast(payWebJavaScript.getCashDeskConfig());
            }
            finishPage();
        } else if (payWebJavaScript != null && "weixin_friend_pay".equals(payWebJavaScript.getPageIndex())) {

            queryWeixinPayResult();
            return true;
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            return false;
        }
        return true;

    }

    /**
     * 是否需要显示返回弹框
     */
    private boolean shouldShowBackDialog() {

        return payWebJavaScript != null && "cashierDesk_home".equals(payWebJavaScript.getPageIndex()) &&
                (webView != null && !webView.canGoBack() || hasPendingPay || isCombinePay || isBackBlocked) &&
                payWebJavaScript.getCashDeskConfig() != null && 1 == payWebJavaScript.getCashDeskConfig().getDialogSwitch();
    }

    final void finishPage() {
        finish();
    }

    /**
     * Reports the back event, with the config source when present, then shows one of two dialog
     * kinds. If building or showing the dialog throws, the page just closes.
     */
    private void showBackDialog() {
        String dialogMessage = "";
        String mtaEventName = "";
        CashDeskConfig entity = null;

        if (payWebJavaScript != null) {
            dialogMessage = payWebJavaScript.getDialogTips();
            entity = payWebJavaScript.getCashDeskConfig();
        }
        // An empty config stands in when the bridge has none, so reading source and passing it to
        // the dialog never hits null.
        if (entity == null) {
            entity = new CashDeskConfig();
        }

        String source = entity.source;
        if ("1".equals(fromActivity)) {
            mtaEventName = "JDcheckout_SettlementGetBack";
        } else {
            mtaEventName = "JDcheckout_PayGetBack";
        }
        if (!TextUtils.isEmpty(source)) {// mta
            onClickEvent(mtaEventName, source);
        } else {
            onClickEvent(mtaEventName);
        }
        try {
            if (TextUtils.isEmpty(allPayUrl)) {
                if (dialogUtils == null) {
                    dialogUtils = new CashierDialog(CashierDeskActivity.this, entity, dialogMessage, payCallback);
                }
                dialogUtils.showPayDialog(dialogMessage);

            } else {
                if (alternateDialogUtils == null) {
                    alternateDialogUtils = new CashierDialog(CashierDeskActivity.this, entity, dialogMessage, payCallback, allPayUrl);
                }

                alternateDialogUtils.showChangePayDialog(dialogMessage);

            }
        } catch (Exception e) {
            finishPage();

        }
    }

    /**
     * closeType "1" just closes; "2" also removes the web activity; "3" removes it and opens
     * rightBtnUrl. Any other value clears source-specific activities, then opens rightBtnUrl or
     * falls back to backToPreviousPage. A null config goes straight to that fallback.
     */
    final void closeWithConfig(CashDeskConfig entity) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.source)) {
                onClickEvent("JDcheckout_Back", entity.source);
            }
            if ("1".equals(entity.closeType)) {
                finishPage();
            } else if ("2".equals(entity.closeType)) {
                removeWebActivity();
                finishPage();
            } else if ("3".equals(entity.closeType)) {
                removeWebActivity();
                openUrlFromScheme(entity.rightBtnUrl);
                finishPage();
            } else {
                if (!TextUtils.isEmpty(entity.source)) {
                    removeActivitiesBySource(entity);
                }
                if (!TextUtils.isEmpty(entity.rightBtnUrl)) {
                    openUrlFromScheme(entity.rightBtnUrl);
                    finishPage();
                } else {
                    backToPreviousPage();
                }
            }
        } else {
            backToPreviousPage();
        }

    }

    /**
     * App scheme URLs go to the interface activity and http or https to the web activity; an empty
     * URL or any other scheme opens nothing.
     */
    final void openUrlFromScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (HttpUtils.isOpenAppScheme(uri.getScheme())) {
                jumpToAppScheme(url);
            } else if (HttpUtils.isHttpOrHttps(uri.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putString("jumpUrl", url);
                JumpUtils.jumpToWebActivity(CashierDeskActivity.this, bundle);
            }
        }
    }

    /**
     * With fromActivity "1", opens the order detail when orderId is set, else the order list; both
     * jumps also finish this screen.
     */
    private void backToPreviousPage() {
        if ("1".equals(fromActivity)) {
            if (!TextUtils.isEmpty(orderId)) {
                jumpToOrderDetail();
            } else {
                jumpToOrderList();
            }
        } else {
            finishPage();
        }
    }


    /**
     * 发送支付成功广播
     */
    final void sendBroadcastToPhoneCharge() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
        }
        Intent intent1 = new Intent();
        intent1.setAction("pay_success");
        localBroadcastManager.sendBroadcast(intent1);
    }

    /**
     * 针对商品详情支付成功返回逻辑
     */
    final void sendProductPayResultBroadcast(CashDeskConfig entity) {
        if (entity != null && "productdetail".equals(entity.source)) {
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk.getInstance().getApplication().getBaseContext());
            }
            Intent intent = new Intent();
            intent.setAction("com.weltetia.cashierAction.payResult");
            intent.putExtra("productPayResult", "paySuccess");
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 到订单列表
     */
    public void jumpToOrderList() {
        JumpUtils.jumpToOrderListActivity(this, null);
        finish();
    }

    /**
     * 到订单详情页
     */
    public void jumpToOrderDetail() {
        DeepLinkOrderCenterHelper.startOrderDetail(this, orderId);
        finish();
    }

    /**
     * 返回支付结果码
     */
    public void setPayResultCode() {
        if (payCompleted) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * With data present, the JD pay pair of codes is decoded and returns. Any other code pair is
     * read as the bank-card result, which returns on success, fail or cancel. A missing or
     * unmatched pay_result, or null data, falls through to the octopus and request code checks
     * below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Log.D) {
            Log.d(TAG, "onActivityResult() requestCode = " + requestCode + " , resultCode = " + resultCode);
        }
        if (data != null) {
            logExtras(data.getExtras());
            if (WEIXINPAY_RETURN_CODE == resultCode && JDPAY_REQUEST_CODE == requestCode) {// JD支付回调
                String result = data.getStringExtra("jdpay_Result");
                if (Log.I) {
                    Log.i(TAG, "jdPay.pay_result=" + result);
                }
                // Removes the page's loading overlay before the result is handled, whatever the
                // outcome.
                evaluateJavascript("javascript:removePayLoading()");
                String jdPayResult = JumpUtils.parserJDPayResult(result);
                if ("JDP_PAY_SUCCESS".equals(jdPayResult)) {
                    // 收银台JD支付结果
                    onClickEvent("JDcheckout_JDPayrResult", payID + "_" + "0");
                    finishPayAndForward();
                } else if ("JDP_PAY_CANCEL".equals(jdPayResult)) {
                    // 收银台JD支付结果
                    onClickEvent("JDcheckout_JDPayrResult", payID + "_" + "1");
                } else if ("JDP_PAY_PARTIAL_SUCCESS".equals(jdPayResult)) {
                    // A partial success reloads the page in combine-pay mode so the rest can be
                    // paid.
                    onClickEvent("JDcheckout_GroupSDKQuit");
                    loadCombinePayUrl();
                } else {
                    onClickEvent("JDcheckout_JDPayrResult", payID + "_" + "2");
                    showPayFailDialog("12");
                }
                return;

            } else {// 银联在线支付回调
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String pay_result = bundle.getString("pay_result");
                    if (Log.I) {
                        Log.i(TAG, "unpay.pay_result=" + pay_result);
                    }
                    if ("success".equalsIgnoreCase(pay_result)) {
                        finishPayAndForward();
                        return;
                    } else if ("fail".equalsIgnoreCase(pay_result)) {
                        showPayFailDialog("4");
                        return;
                    } else if ("cancel".equalsIgnoreCase(pay_result)) {
                        return;
                    }
                }
            }
        }

        if (requestCode == OCTOPUS_PAY_REQUEST_CODE) {
            queryOctopusPayResult();
        }

        if (requestCode == UNIONPAY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (Log.D) {
                    Log.d(TAG, "翼支付-支付成功");
                }
                queryResultAfterUnionPay();
            } else {
                if (Log.D) {
                    Log.d(TAG, "翼支付-支付失败");
                }
            }

        }

    }

    /**
     * Dumps every extra only when debug logging is on.
     */
    private void logExtras(Bundle bundle) {
        if (Log.D) {
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Log.d(TAG, "Cashier key: " + key + " value: " + bundle.get(key));
                }
            }
        }
    }

    /**
     * Differs from queryPayResultOfType(0) by the "inner" flag and by using PayQueryCallback. It
     * is used for the friend pay page on back press.
     */
    private void queryWeixinPayResult() {
        JDJSONObject parameter = new JDJSONObject();
        parameter.put("payId", payID);
        parameter.put("weixinPay", "1");
        parameter.put("inner", true);
        JumpUtils.queryPayResult(parameter, new PayQueryCallback(this), 0);
    }

    /**
     * Type 0 adds the weixinPay flag, 1 the octopus id and flag, and 2 payType "1". Any other
     * type, such as -1, sends only payId. The type is also passed to the callback and the query.
     * Type 1 reads octopusPayMessage, so callers must check it is non-null.
     */
    private void queryPayResultOfType(int type) {
        JDJSONObject parameter = new JDJSONObject();
        parameter.put("payId", payID);
        switch (type) {
            case 0:
                parameter.put("weixinPay", "1");
                break;
            case 1:
                parameter.put("octopusPayId", octopusPayMessage.octopusPayId);
                parameter.put("octopusPay", "1");
                break;
            case 2:
                parameter.put("payType", "1");
                break;
        }
        JumpUtils.queryPayResult(parameter, new PayResultQueryCallback(this, type), type);

    }

    private void queryUnpayResult() {
        queryPayResultOfType(2);
    }

    private void queryResultAfterUnionPay() {
        queryPayResultOfType(-1);

    }

    private void queryWeixinPayOnResume() {
        queryPayResultOfType(0);
    }

    /**
     * Queries only when a message with a non-empty octopus id is present; otherwise the result is
     * ignored.
     */
    final void queryOctopusPayResult() {

        if (octopusPayMessage != null) {
            if (!TextUtils.isEmpty(octopusPayMessage.octopusPayId)) {// 返回值判断
                queryPayResultOfType(1);
            }
        }
    }

    /**
     * Right button goes to OctopusOtherPayListener and left to CancelDialogListener, both holding
     * this dialog so they can dismiss it.
     */
    final void showOctopusOtherDialog() {
        String btnLeftString = this.getString(R.string.octopus_pay_other_left_btn_text);
        String btnRightString = this.getString(R.string.octopus_pay_other_right_btn_text);
        String message = this.getString(R.string.octopus_pay_other_message);
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, message, btnLeftString, btnRightString);

        dialog.setOnRightButtonClickListener(new OctopusOtherPayListener(this, dialog));
        dialog.setOnLeftButtonClickListener(new CancelDialogListener(this, dialog));
        dialog.show();

    }

    /**
     * 章鱼卡支付失败提示
     */
    final void showOctopusFailDialog() {
        String btnString = this.getString(R.string.countdown_dialog_btn_text);
        String title = this.getString(R.string.octopus_pay_fail_title);
        String message = this.getString(R.string.octopus_pay_fail_message);
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(this, title, message, btnString);
        dialog.show();
    }

    /**
     * 部分支付成功后加载组合支付页面
     */
    private void loadCombinePayUrl() {
        if (!TextUtils.isEmpty(initUrl)) {
            try {
                isCombinePay = true;
                String addCombinePayUrl = initUrl + "&isCombinePay=1";
                jdWebView.loadUrl(addCombinePayUrl);

            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 支付完成后跳转
     */
    final void finishPayAndForward() {
        PayDispatcher.doPayFinishForward(payID, new PayFinishCallback(this));
    }

    /**
     * 失败弹框
     */
    private void showPayFailDialog(final String payId) {
        String message = getResources().getString(R.string.pay_failure);
        if ("4".equals(payId)) {
            message = getResources().getString(R.string.unpay_failure);
        } else if ("12".equals(payId)) {
            message = getResources().getString(R.string.jdpay_failure);
        } else if ("10".equals(payId)) {
            message = getResources().getString(R.string.weixinpay_failure);
        } else if ("13".equals(payId)) {
            message = getResources().getString(R.string.QQPay_failure);
        }

        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, message, getResources().getString(R.string.cancel), getResources().getString(R.string.retry));

        dialog.setOnRightButtonClickListener(new RetryPayListener(this, payId, dialog));
        dialog.setOnLeftButtonClickListener(new DialogCancelListener(this, dialog));
        dialog.show();

    }

    /**
     * Created with the activity; mDataCallBack is the object prepareByPayType registers for type
     * "6" and onDestroy unregisters.
     */
    public PayDataCallback mDataCallBack = new PayDataCallbackImpl(this);
    public PayCallback payCallback = new PayCallbackImpl(this);
    public ShareUtil.CallbackListener shareCallbackListener = new ShareCallback(this);
    public ShareUtil.ClickCallbackListener shareClickCallbackListener = new ShareClickCallbackImpl(this);

    /**
     * desc is used for the summary and both chat content fields; the event source is always
     * "shareFromMpage".
     */
    public void setShareInfo(String title, String desc, String jumpUrl, String panicUrl, String defaultChannel) {
        shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setSummary(desc);
        shareInfo.setWxcontent(desc);
        shareInfo.setWxMomentsContent(desc);
        shareInfo.setUrl(jumpUrl);
        shareInfo.setIconUrl(panicUrl);
        shareInfo.setChannels(defaultChannel);
        shareInfo.setEventFrom("shareFromMpage");
    }

    /**
     * params is not used; the flag is stored before opening so the share result methods know
     * whether to answer the page.
     */
    public void openShare(String params, String callbackFlag) {
        if (shareInfo != null) {
            shareCallbackFlag = callbackFlag;
            ShareUtil.open(this, shareInfo);
        }
    }

    /**
     * The page receives shareResult "2" for cancel, "1" for error and "0" for complete, with the
     * channel filled in only on complete.
     */
    public void onShareCancel() {
        if ("Y".equals(shareCallbackFlag)) {
            String noShareJson = "{'shareChannel': '', 'shareResult':'2'}";
            evaluateJavascript("javascript:jdappShareRes(" + noShareJson + ");");
        }
    }

    public void onShareError(String channel) {
        if ("Y".equals(shareCallbackFlag)) {
            String noShareError = "{\"shareChannel\": \"\", \"shareResult\":\"1\"}";
            evaluateJavascript("javascript:jdappShareRes(" + noShareError + ");");
        }
    }

    public void onShareComplete(String channelName) {
        if ("Y".equals(shareCallbackFlag)) {
            // channelName is put into the JSON as it is, without escaping.
            String json = "{\"shareChannel\": \"" + channelName + "\", \"shareResult\":\"0\"}";
            evaluateJavascript("javascript:jdappShareRes(" + json + ");");
        }
    }

    /**
     * Incentive fields win over the action type: both set means a lottery share; otherwise "O"
     * shares directly and "P" shows the share dialog. Any other type does nothing, though both
     * callback flags are still updated.
     */
    public void handleShareJson(JSONObject jsonObject, ShareInfo shareInfo) {
        if (jsonObject != null && shareInfo != null) {
            try {
                String shareActionType = jsonObject.optString("shareActionType", "");
                String incentiveBizType = jsonObject.optString("incentiveBizType", "");
                String incentiveBizId = jsonObject.optString("incentiveBizId", "");
                shareCallbackFlag = jsonObject.optString("callback");
                shareClickCallbackFlag = jsonObject.optString("clickcallback");
                if (!TextUtils.isEmpty(incentiveBizType) && !TextUtils.isEmpty(incentiveBizId)) {
                    ShareUtil.lottery(this, shareInfo, incentiveBizType, incentiveBizId);
                } else if ("O".equals(shareActionType)) {
                    ShareUtil.sendShare(this, shareInfo, shareCallbackListener);
                } else if ("P".equals(shareActionType)) {
                    ShareUtil.showShareDialog(this, shareInfo, shareCallbackListener, shareClickCallbackListener);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports every click with this class's simple name as the page name.
     */
    @Override
    public void onClickEvent(String mtaId) {
        JDMtaUtils.onClick(getBaseContext(), mtaId, CashierDeskActivity.class.getSimpleName());
    }


    public void setPayCompleted(boolean payCompleted) {
        this.payCompleted = payCompleted;
    }

    /**
     * Runs script by loading a "javascript:" URL in the inner web view; any error is only logged.
     */
    public void evaluateJavascript(String payUrl) {
        try {
            jdWebView.getWebView().loadUrl(payUrl);
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "doSomeJavaScript_Exception-->" + e.getMessage());
            }
        }
    }

    /**
     * The listener holds the dialog so it can act on it; showing is skipped while the activity is
     * finishing.
     */
    public void showCountDown(CashierCountDownParam entity) {
        CashierCountDownDialog cashierCountDownDialog = new CashierCountDownDialog(this, entity);
        cashierCountDownDialog.setCountDownListener(new CountDownDialogListener(this, cashierCountDownDialog));
        if (!isFinishing()) {
            cashierCountDownDialog.showDialog();
        }
    }

    /**
     * Shows the dialog only when content and both button texts are non-empty; otherwise nothing
     * happens. Both listeners get the entity to act on.
     */
    public void showDialogFromEntity(CashierDialogEntity entity) {
        if (!TextUtils.isEmpty(entity.getContent()) && !TextUtils.isEmpty(entity.getLeftButtonText()) && !TextUtils.isEmpty(entity.getRightButtonText())) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(CashierDeskActivity.this, entity.getContent(), entity.getLeftButtonText(), entity.getRightButtonText());
            dialog.setOnLeftButtonClickListener(new CashierDialogLeftListener(this, dialog, entity));
            dialog.setOnRightButtonClickListener(new CashierDialogRightListener(this, dialog, entity));
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * The screen closes even when the URL is empty or its scheme opens nothing.
     */
    final void jumpAndFinish(String url) {
        openUrlFromScheme(url);
        finishPage();
    }

    /**
     * params is used as the view's URL; a close button appears unless callbackFlag is "0". The
     * view attaches to the content root, and any error is logged only.
     */
    public void openXView(String params, String callbackFlag) {
        try {
            XViewEntity xViewEntity = new XViewEntity();
            xViewEntity.url = params;
            xViewEntity.needCloseButton = !"0".equals(callbackFlag);
            View view = getWindow().getDecorView().findViewById(android.R.id.content);
            if (view != null && view instanceof ViewGroup) {
                xView = XViewHelper.createXView(this, (ViewGroup) view, CashierDeskActivity.class.getSimpleName(), xViewEntity, new XViewCallback(params));
                if (xView != null) {
                    xView.startXView();
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换title样式
     */
    public void setTitleStyle(boolean lightStyle) {
        if (lightStyle) {
            UnStatusBarTintUtil.setStatusBarLightMode(getThisActivity());
            jdThemeTitle.getTitleTextView().setTextColor(Color.BLACK);
            jdThemeTitle.getRight1TextView().setTextColor(Color.BLACK);
            jdThemeTitle.getTitleBgImageView().setAlpha(0.0F);
            jdThemeTitle.getTitleTextView().setVisibility(View.INVISIBLE);

        } else {
            jdThemeTitle.getTitleTextView().setTextColor(titleTextColor);
            jdThemeTitle.getRight1TextView().setTextColor(rightTextColor);
            jdThemeTitle.getTitleBgImageView().setAlpha(1.0F);
            jdThemeTitle.getTitleTextView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * title渐隐
     */
    public void onScrollTitleChange(int scrollY, int containersHeight) {
        int topImageHeight = containersHeight >> 1;
        if (scrollY <= topImageHeight) {    //滑动距离不超过一半时显示透明标题栏
            if (1 != titleScrollState) {
                setTitleStyle(true);
            }
            titleScrollState = 1;
        } else if (scrollY > topImageHeight && scrollY <= containersHeight) {//滑动距离在一半到全部之间
            if (2 != titleScrollState) {
                jdThemeTitle.setStatusBarColorStyle(getThisActivity());

                jdThemeTitle.getTitleTextView().setTextColor(titleTextColor);
                jdThemeTitle.getRight1TextView().setTextColor(rightTextColor);
            }
            float ps = ((float) scrollY) / ((float) containersHeight);
            jdThemeTitle.getTitleBgImageView().setAlpha(ps * 1);     //颜色逐渐加深
            titleScrollState = 2;
        } else if (scrollY > containersHeight) {
            if (3 != titleScrollState) {
                jdThemeTitle.setStatusBarColorStyle(getThisActivity());

                setTitleStyle(false);
            }
            titleScrollState = 3;
        }
    }

    /**
     * 切换为浮在网页上的透明标题栏
     */
    final void switchToLightTitle() {
        if (!isTitleLight) {
            isTitleLight = true;
            layoutWebAboveTitle();
            if (jdThemeTitle != null) {
                saveTitleColors();
                setTitleStyle(true);
            }
        }
    }

    /**
     * Reads the current text colors straight from the title views, so it must run while the theme
     * colors are still applied.
     */
    private void saveTitleColors() {
        titleTextColor = jdThemeTitle.getTitleTextView().getCurrentTextColor();
        rightTextColor = jdThemeTitle.getRight1TextView().getCurrentTextColor();
    }
}
