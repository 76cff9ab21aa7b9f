/*
 * Hosts an H5 page in a JDWebView. onCreate reads the arguments into urlMap and the page flags,
 * then getGenTokenUrl asks for the full logged-in URL and hands the answer to
 * CommonMFragmentAllUrlListener. loadWebView either loads that URL or sends it to a native page
 * through checkM2Native. createContentView attaches a set of check listeners. The check methods
 * here return true when they take over a link and false to let the web view carry on. The objects
 * added as JavaScript interfaces turn page calls into tasks that run later through post.
 */
package com.weltetia.app.mall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.UrlQuerySanitizer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.utils.pay.PayDialogUtils;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * M页（H5）通用Fragment：承载JDWebView，处理gentoken、登录同步、支付、分享以及M页跳原生
 */
public class CommonMFragment extends JDFragment implements PersonalMessageObserver {

    /**
     * Holds the simple name of the runtime class, so a subclass reports under its own name. It is
     * also the page id in share events and in the permission bundle.
     */
    public final String TAG = getClass().getSimpleName();

    /** JS对象名称 */
    /** 页面来源，取值见 WebPathUtil */
    public static final String JUMPFROM = "jumpFrom";
    /**
     * Name under which WebJavaScript is added to the web view. Page scripts reach the object by
     * this name, so renaming it cuts them off.
     */
    static final String JAVASCRIPT_OBJ = "JdAndroid";
    static final String SHARE_OBJ = "shareHelper";

    /** 从新版填写订单页进入收银台 */
    public final String fromNewFillOrderActivity = "NewFillOrderActivity";

    /**
     * scheme://host?params={type:"10",payId:"",tokenKey:""}
     */
    final String scheme = "openapp.jdmobile";
    final String payHost = "communication";

    /**
     * onActivityResult sends this request code through a storage-permission check before the web
     * view gets the result.
     */
    static final int IMAGE_SELECT_REQUEST_CODE = 1001;

    /**
     * Set only when the host is a BaseActivity. Most methods use it without a null check, so they
     * need such a host.
     */
    public BaseActivity thisActivity;
    /**
     * Built in onAttach on the host's async pool. onResume uses it for personal message requests
     * and onDestroy destroys it, and both check for null.
     */
    public HttpGroupWithNPS mHttpGroupWithNPS;

    public JDWebView mJdWebView;
    /** 作为底部导航的一个tab显示 */
    protected boolean isNavigationTab;
    public WebJavaScript mWebJavaScript;

    ShareInfo shareInfo;
    /**
     * Starts as an empty ShareInfo and is replaced only when the arguments carry share data.
     */
    public ShareInfo shareInfoInit = new ShareInfo();
    ShareUtil.CallbackListener shareCallbackListener = new CommonMFragmentShareCallbackListener(this);
    ShareUtil.ClickCallbackListener shareClickCallbackListener = new CommonMFragmentShareClickListener(this);

    /** 页面参数 */
    public URLParamMap urlMap;
    /**
     * Defaults to "to", the key that getGenTokenUrl checks. readArguments replaces it only with a
     * non-empty "urlAction".
     */
    String urlAction = "to";
    public String url;
    public String fromActivity = "";
    String title;
    boolean isNeedShare;
    public boolean isShowMoreBtn = true;
    boolean isTopBarGone;
    boolean isUseRightBtn = true;
    boolean isFromNF;
    boolean isFromGame;
    public boolean isFromAuthSdk;
    public boolean isCashierDesk;

    /** 登录同步中 */
    public boolean loginFlag;
    /** 授权结果，返回给授权SDK */
    public int oautherror;
    /** 已经跳转原生页面 */
    boolean hasJumpToNative;

    /** 加载耗时统计，单位秒 */
    public final DecimalFormat df = new DecimalFormat("0.000");
    public double genToken_start;
    public double genToken_end;
    public long gentokenEndTimeMillis;
    public boolean genTokenFinished;
    public double webviewLoad_start;
    public double webviewLoad_end;
    public boolean pageFinished;

    PayDialogUtils dialogUtils;
    public String payID;
    /**
     * Makes sure registerWXResultReceiver registers only once. It also lets
     * unregisterWXResultReceiver skip when nothing was registered.
     */
    private boolean isRegister;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver wxPayResultReceiver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            thisActivity = (BaseActivity) activity;
            // Left null for a host that is not a BaseActivity.
            mHttpGroupWithNPS = new HttpGroupWithNPS(thisActivity, thisActivity.getHttpGroupaAsynPool(), getClass().getSimpleName(), "", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 参数要在创建JDWebView之前读取
        readArguments(getArguments());
        // readArguments runs before super.onCreate, so the flags are set before any view is built.
        super.onCreate(savedInstanceState);
        // The URL request starts here. loadWebView returns without loading while mJdWebView is
        // null or url is empty.
        getGenTokenUrl();
    }

    /**
     * 读取启动参数：urlParamMap/urlAction 或 url，以及各页面开关
     */
    private void readArguments(Bundle bundle) {
        // A new map each time. With no arguments it stays empty, and getGenTokenUrl, with the
        // default action "to", makes no request.
        urlMap = new URLParamMap();
        if (bundle == null) {
            return;
        }
        Serializable container = bundle.getSerializable("urlParamMap");
        // Merged only if the value is a SerializableContainer holding a non-null map; any other
        // value under "urlParamMap" is ignored.
        if (container instanceof SerializableContainer && ((SerializableContainer) container).getMap() != null) {
            urlMap.putAll(((SerializableContainer) container).getMap());
        }
        if (!TextUtils.isEmpty(bundle.getString("urlAction"))) {
            urlAction = bundle.getString("urlAction");
        }
        if (!TextUtils.isEmpty(bundle.getString("url"))) {
            // A plain "url" argument wins over any "to" entry from the container, because it is
            // put after putAll.
            urlMap.put("to", bundle.getString("url"));
        }
        title = bundle.getString("title");
        fromActivity = bundle.getString("fromActivity", "");
        isNeedShare = bundle.getBoolean("isNeedShare", false);
        isShowMoreBtn = bundle.getBoolean("isShowMoreBtn", true);
        isTopBarGone = bundle.getBoolean("isTopBarGone", false);
        isUseRightBtn = bundle.getBoolean("isUseRightBtn", true);
        isFromNF = bundle.getBoolean("isFromNF", false);
        isFromGame = bundle.getBoolean("isFromGame", false);
        isFromAuthSdk = bundle.getBoolean("isFromAuthSdk", false);
        Object share = bundle.get("shareInfo");
        // A ShareInfo object wins over the separate share fields. The fields are used only when
        // "shareUrl" is non-empty; otherwise the empty default stays.
        if (share instanceof ShareInfo) {
            shareInfoInit = (ShareInfo) share;
        } else if (!TextUtils.isEmpty(bundle.getString("shareUrl"))) {
            shareInfoInit = new ShareInfo(bundle.getString("shareUrl"), bundle.getString("shareTitle"), bundle.getString("shareWxContent"), bundle.getString("shareIconUrl"), "");
        }
        // shareInfo starts as the same object as shareInfoInit. ShareHelper.setShareInfo later
        // gives shareInfo a new object and leaves shareInfoInit unchanged.
        shareInfo = shareInfoInit;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Built with thisActivity, so this needs the BaseActivity host set in onAttach.
        mJdWebView = new JDWebView(thisActivity);
        mJdWebView.setTopBarGone(isTopBarGone);
        mJdWebView.setNeedShare(isNeedShare);
        mJdWebView.setShareBtnState(isNeedShare);
        // The more button shows only when both flags allow it; both default to true.
        mJdWebView.setMoreBtnVisible(isShowMoreBtn && isUseRightBtn);
        if (!TextUtils.isEmpty(title)) {
            mJdWebView.setTitle(title);
        }

        // Each listener holds this fragment, so its callbacks can call the fragment's fields and
        // methods.
        mJdWebView.setPageLoadingListener(new CommonMFragmentPageLoadingListener(this));
        mJdWebView.setShareButtonListener(new CommonMFragmentShareButtonListener(this));
        mJdWebView.setCloseButtonListener(new CommonMFragmentCloseButtonListener(this));
        mJdWebView.setWebViewNaviListener(new CommonMFragmentWebViewNaviListener(this));
        mJdWebView.setTitleBackListener(new CommonMFragmentTitleBackListener(this));
        mJdWebView.setPayCheck(new CommonMFragmentPayCheck(this));
        mJdWebView.setOnTitleChangeListener(new CommonMFragmentTitleChangeListener(this));
        mJdWebView.setOnTitleRightTextViewClickListener(new CommonMFragmentRightTextClickListener(this));
        mJdWebView.setUrlCheck(new CommonMFragmentUrlCheck(this));
        mJdWebView.setLocUrlCheck(new CommonMFragmentLocUrlCheck(this));
        mJdWebView.setMyCarUrlCheck(new CommonMFragmentMyCarUrlCheck(this));
        mJdWebView.setJdAuthCheck(new CommonMFragmentJdAuthCheck(this));
        mJdWebView.setCheckNative(new CommonMFragmentNativeCheck(this));
        mJdWebView.setSecondLevelPageCheck(new CommonMFragmentCommercialJumpCheck(this));

        // Kept in a field because showBackDialog and WxPayResultReceiver read it. The other
        // interfaces are made fresh and hold only the fragment.
        mWebJavaScript = new WebJavaScript();
        mJdWebView.addJavascriptInterface(mWebJavaScript, JAVASCRIPT_OBJ);
        mJdWebView.addJavascriptInterface(new ShareHelper(this), SHARE_OBJ);
        mJdWebView.addJavascriptInterface(new AndroidNavi(this), "AndroidNavi");
        mJdWebView.addJavascriptInterface(new MobileNavi(this), "MobileNavi");
        mJdWebView.addJavascriptInterface(new ModifyPwd(this), "ModifyPwd");
        mJdWebView.addJavascriptInterface(new PlayGame(this), "PlayGame");
        mJdWebView.addJavascriptInterface(new StartCamera(this), "StartCamera");
        mJdWebView.addJavascriptInterface(new BindGiftcard(this), "BindGiftcard");
        return mJdWebView;
    }

    /**
     * 获取带登录态的完整链接（gentoken），完成后由 CommonMFragmentAllUrlListener 调用 loadWebView
     */
    final void getGenTokenUrl() {
        // For action "to", an empty target means there is nothing to load. Other actions send the
        // request with whatever urlMap holds.
        if ("to".equals(urlAction) && TextUtils.isEmpty(urlMap.get("to"))) {
            return;
        }
        CommonBase.queryBrowserUrlSupportAllUrl(urlAction, urlMap, new CommonMFragmentAllUrlListener(this));
    }

    public final void loadWebView() {
        if (mJdWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // isCashierDesk is worked out again from each URL before loading.
        setCashierDesk(url);
        // 通天塔页面在加载前询问是否走原生
        if (!checkM2Native(url, true)) {
            // checkM2Native returns true only after a jump to a native page. For a Babel activity
            // id it starts a query and returns false, so the page loads in the meantime.
            mJdWebView.loadUrl(url);
        }
    }

    /**
     * 登录后同步登录态：重新获取该链接的完整地址并加载
     */
    final void loginStateSynchro(Uri uri) {
        loginStateSynchro(uri, "to");
    }

    final void loginStateSynchro(Uri uri, String action) {
        // Set before the query. checkLogin returns false while this flag is true, so the login URL
        // is not caught again during the sync.
        loginFlag = true;
        URLParamMap map = new URLParamMap();
        String returnUrl = uri.getQueryParameter("returnurl");
        // A "returnurl" query parameter, when present, becomes the target; otherwise the whole
        // login URI is used. For example, a login link with returnurl=X syncs to X.
        map.put("to", TextUtils.isEmpty(returnUrl) ? uri.toString() : returnUrl);
        CommonBase.queryBrowserUrl(action, map, new CommonMFragmentBrowserUrlListener(this));
    }

    /**
     * 登录页拦截：已登录时直接同步登录态；未登录时拉起原生登录，返回后由 CommonMFragmentLoginResumeListener 处理
     */
    final boolean checkLogin(Uri uri) {
        // Only the path "/user/login.action" is caught, whatever the host or scheme.
        if (uri == null || !"/user/login.action".equals(uri.getPath()) || loginFlag) {
            return false;
        }
        if (LoginUserBase.hasLogin()) {
            loginStateSynchro(uri);
        } else {
            // The resume listener is added before the login screen opens, so the return to this
            // page is caught.
            thisActivity.addResumeListener(new CommonMFragmentLoginResumeListener(this, uri));
            CommonUtil.forwardLogin(thisActivity);
        }
        return true;
    }

    final void setCashierDesk(String url) {
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            // True for a host that starts with "pay." in any case. A null host clears the flag,
            // and an empty url leaves it as it was.
            isCashierDesk = host != null && host.toLowerCase().startsWith("pay.");
        }
    }

    /**
     * 解析非http(s)链接：openapp协议交给InterfaceActivity，其他协议交给系统
     *
     * @return 是否已处理
     */
    final boolean checkUrl2(Uri uri) {
        if (uri == null) {
            return false;
        }
        // The login check comes first, so a login link is caught even on http or https.
        if (checkLogin(uri)) {
            return true;
        }
        String scheme = uri.getScheme();
        // http and https links, and links with no scheme, stay in the web view.
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        // An opaque URI such as mailto: has no query, and getQueryParameter throws on it, so an
        // empty string is used instead.
        String params = uri.isOpaque() ? "" : uri.getQueryParameter("params");
        // 物流：需要登录
        if (!TextUtils.isEmpty(params) && params.indexOf("\"des\":\"wuliuchaxun\"") >= 0) {
            // A plain substring test on the raw params JSON. The order-list task runs once login
            // is done.
            LoginUser.getInstance().executeLoginRunnable(thisActivity, new CommonMFragmentOrderListTask(this));
            return true;
        }
        Intent intent;
        // Links of the app's own scheme go to InterfaceActivity; any other scheme goes to whatever
        // app can view it.
        if (JumpUtil.isOpenAppScheme(scheme)) {
            intent = new Intent(thisActivity, InterfaceActivity.class);
            intent.setData(uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        // The link counts as handled whether or not an activity took it.
        thisActivity.startActivityNoException(intent);
        return true;
    }

    /**
     * 解析apk结尾和"_blank"：交给浏览器
     */
    final boolean checkUrl1(Uri uri) {
        if (uri == null || mJdWebView == null) {
            return false;
        }
        // "target" is read from the query of the whole URL.
        String target = new UrlQuerySanitizer(uri.toString()).getValue("target");
        // Either test is enough. A link like "a.apk?x=1" does not end with ".apk", so it stays in
        // the web view.
        if ("_blank".equals(target) || uri.toString().endsWith(".apk")) {
            CommonUtil.toBrowser(uri);
            return true;
        }
        return false;
    }

    /**
     * 位置：把选择结果广播给商品详情页
     */
    final boolean checkLocUrl(Uri uri) {
        // Only links whose scheme JumpUtil accepts as its own can match.
        if (uri == null || uri.getScheme() == null || !JumpUtil.isOpenAppScheme(uri.getScheme())) {
            return false;
        }
        String params = uri.getQueryParameter("params");
        // Matches "des":"loc" written with no spaces, as a substring of the params JSON.
        if (TextUtils.isEmpty(params) || params.indexOf("\"des\":\"loc\"") < 0) {
            return false;
        }
        Intent locIntent = new Intent("com.weltetia.productActivity.ACTION_LOC_INFO");
        locIntent.putExtra("key", params);
        thisActivity.sendBroadcast(locIntent);
        // The raw params go out in the broadcast, then the host activity closes.
        thisActivity.finish();
        return true;
    }

    /**
     * 购物车：M页加车后通知原生购物车
     */
    final boolean checkMyCarUrl(Uri uri) {
        if (uri == null || uri.getScheme() == null || !JumpUtil.isOpenAppScheme(uri.getScheme())) {
            return false;
        }
        String params = uri.getQueryParameter("params");
        if (TextUtils.isEmpty(params) || params.indexOf("\"des\":\"mycar\"") < 0) {
            return false;
        }
        // The cart event runs 1000 ms later, not at once.
        post(new CommonMFragmentPostAddCartEventTask(this, params), 1000);
        return true;
    }

    /**
     * 授权SDK打开时，openapp回调即授权结果
     */
    final boolean checkJdAuthLogin(Uri uri) {
        // Active only when the page was opened by the auth SDK; then any app-scheme link ends the
        // page.
        if (!isFromAuthSdk || uri.getScheme() == null || !JumpUtil.isOpenAppScheme(uri.getScheme())) {
            return false;
        }
        try {
            String code = new JSONObject(uri.getQueryParameter("params")).optString("code");
            // 0 only for a non-empty code other than "-1". For example, code "abc" gives 0, while
            // "-1", a missing code or unreadable JSON give 1.
            oautherror = TextUtils.isEmpty(code) || "-1".equals(code) ? 1 : 0;
        } catch (Exception e) {
            oautherror = 1;
        }
        thisActivity.finish();
        return true;
    }

    /**
     * M页跳原生：通天塔、商详、店铺、好东西、发现作者、清单
     *
     * @param isOnCreate 首次加载（gentoken之后）
     * @return 是否已跳转原生
     */
    final boolean checkM2Native(String url, boolean isOnCreate) {
        if (TextUtils.isEmpty(url) || mJdWebView == null) {
            return false;
        }
        try {
            // The URL is decoded once before the id lookups; a decoding error means no jump.
            url = java.net.URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return false;
        }
        String activityId = WebViewHelper.getBabelActivityId(url);
        if (!TextUtils.isEmpty(activityId)) {
            // "has_native=0" in the URL keeps a Babel page on the web, and no query is sent.
            if (url.contains("has_native=0")) {
                return false;
            }
            queryNativeByActivityId(activityId, isOnCreate);
            // Returns false even after starting the query, so the caller goes on loading.
            // CommonMFragmentQueryNativeListener gets the answer later.
            return false;
        }
        Bundle bundle = new Bundle();
        int moduleId;
        Runnable finish;
        // The ids are checked in this order and the first one found wins. A URL with both a sku id
        // and a shop id opens module 101 with skuId.
        if (!TextUtils.isEmpty(WebViewHelper.getSkuId(url))) {
            bundle.putString("skuId", WebViewHelper.getSkuId(url));
            moduleId = 101;
            finish = new CommonMFragmentSkuFinishTask(this);
        } else if (!TextUtils.isEmpty(WebViewHelper.getShopId(url))) {
            bundle.putString("shopId", WebViewHelper.getShopId(url));
            moduleId = 110;
            finish = new CommonMFragmentShopFinishTask(this);
        } else if (!TextUtils.isEmpty(WebViewHelper.getGoodStuffSingleProductDetailId(url))) {
            bundle.putString("id", WebViewHelper.getGoodStuffSingleProductDetailId(url));
            moduleId = 265;
            finish = new CommonMFragmentGoodStuffProductFinishTask(this);
        } else if (!TextUtils.isEmpty(WebViewHelper.getGoodStuffSingleTopicId(url))) {
            bundle.putString("id", WebViewHelper.getGoodStuffSingleTopicId(url));
            moduleId = 264;
            finish = new CommonMFragmentGoodStuffTopicFinishTask(this);
        } else if (!TextUtils.isEmpty(WebViewHelper.getFaxianAuthorId(url))) {
            bundle.putString("authorId", WebViewHelper.getFaxianAuthorId(url));
            moduleId = 227;
            finish = new CommonMFragmentAuthorFinishTask(this);
        } else if (!TextUtils.isEmpty(WebViewHelper.getInventoryId(url))) {
            bundle.putString("id", WebViewHelper.getInventoryId(url));
            moduleId = 273;
            finish = new CommonMFragmentInventoryFinishTask(this);
        } else {
            return false;
        }
        // When the web page has never been shown, the exit animation is turned off for the jump.
        if (!mJdWebView.hasOnceShowPage) {
            thisActivity.isDisposeableUnableExitAnim = true;
            bundle.putBoolean("disposableUdnableAnim", true);
        }
        // Once the target page opens, this page either stays underneath or closes, as decided
        // below.
        JumpUtil.toTargetPage(thisActivity, moduleId, bundle);
        // 没有展示过M页时关闭当前页面
        if (!mJdWebView.hasOnceShowPage) {
            // Closes the page 500 ms after the jump, but only if the web page was never shown;
            // otherwise the web page stays under the native one.
            post(finish, 500);
        }
        return true;
    }

    /**
     * 询问通天塔活动是否有原生页面，结果由 CommonMFragmentQueryNativeListener 处理
     */
    private void queryNativeByActivityId(String activityId, boolean isOnCreate) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryNative");
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("activityId", activityId);
        httpSetting.setListener(new CommonMFragmentQueryNativeListener(this, isOnCreate, activityId));
        // Sent on the host's async pool.
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void refreshCartCount() {
        // Runs only when the web view has a navigator holder. The sync runs on a new AndroidNavi
        // bound to this fragment.
        if (mJdWebView != null && mJdWebView.getNavigatorHolder() != null) {
            post(new AndroidNaviSyncCartRunnable(new AndroidNavi(this)));
        }
    }

    final void makeShareMta(String shareUrl) {
        // Needs mJdWebView. The event carries TAG, the shared URL and the web view's final URL.
        JDMtaUtils.onClick(thisActivity, "MWebview_Share", TAG, shareUrl, mJdWebView.getFinalUrl());
    }

    public final void onClickEvent(String eventId) {
        if (thisActivity != null) {
            thisActivity.onClickEvent(eventId);
        }
    }

    public void post(Runnable runnable, int delay) {
        // A wrapper over postDelayed; the one-argument post called elsewhere is inherited.
        postDelayed(runnable, delay);
    }

    /**
     * 收银台首页返回确认
     */
    final void showBackDialog() {
        // Null when the page set no config JSON or the JSON did not parse; PayDialogUtils gets it
        // as it is.
        CashDeskConfig config = mWebJavaScript.getCashDeskConfig();
        // A new helper for each dialog, kept in dialogUtils.
        dialogUtils = new PayDialogUtils(thisActivity);
        dialogUtils.showBackDialog(config, new CommonMFragmentPayCallback(this));
    }

    final void sendBroadcastToPhoneCharge() {
        Intent intent = new Intent();
        // A local broadcast, so only receivers registered with LocalBroadcastManager in this
        // process get it.
        intent.setAction("pay_success");
        LocalBroadcastManager.getInstance(thisActivity).sendBroadcast(intent);
    }

    /**
     * 微信支付：注册支付结果广播，支付成功后转到支付完成页
     */
    final void registerWXResultReceiver(String type, String payId) {
        // Only type "10" registers, and only once. The receiver stays registered until onDestroy.
        if ("10".equals(type) && !isRegister) {
            localBroadcastManager = LocalBroadcastManager.getInstance(thisActivity);
            isRegister = true;
            wxPayResultReceiver = new WxPayResultReceiver();
            localBroadcastManager.registerReceiver(wxPayResultReceiver, new IntentFilter("com.jd.wxPayResult"));
        }
    }

    private void unregisterWXResultReceiver() {
        // localBroadcastManager is set whenever isRegister is true, so both checks pass together.
        if (isRegister && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(wxPayResultReceiver);
            isRegister = false;
        }
    }

    class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "errCode" reads as 10, so only an explicit 0 counts as success.
            if (intent.getIntExtra("errCode", 10) == 0) {
                mWebJavaScript.setPayCompleted(true);
                // Uses payID as set when the payment began. The next URL goes to
                // CommonMFragmentBrowserNewUrlListener.
                CommonBase.doPayFinishForward(payID, new CommonMFragmentBrowserNewUrlListener(CommonMFragment.this));
            }
        }
    }

    public final void gotoOrderListActivity() {
        // Opens the order list and closes this page.
        DeepLinkOrderCenterHelper.startOrderList(thisActivity);
        thisActivity.finish();
    }

    /**
     * 选图返回：先确认存储权限
     */
    final void handleActivityResultAfterImageSelect(int requestCode, int resultCode, Intent data) {
        // Hands the picker result to the web view, as onActivityResult does once permission is
        // settled.
        if (mJdWebView != null) {
            mJdWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_SELECT_REQUEST_CODE) {
            // If the permission is already granted, the result goes on at once. Otherwise it is
            // left to CommonMFragmentPermissionCallback, which holds the same codes and data.
            if (PermissionHelper.hasGrantedExternalStorage(thisActivity, PermissionHelper.generateBundle("web", TAG, "onActivityResult"),
                    new CommonMFragmentPermissionCallback(this, requestCode, resultCode, data))) {
                handleActivityResultAfterImageSelect(requestCode, resultCode, data);
            }
        } else if (mJdWebView != null) {
            // Every other result goes straight to the web view.
            mJdWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mJdWebView != null) {
            // The back key takes the same path as the title bar's back button and is consumed.
            // Other keys, or having no web view, return false.
            new CommonMFragmentTitleBackListener(this).back();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mJdWebView == null) {
            return;
        }
        // Resuming the web view is posted, not run inline.
        post(new CommonMFragmentResumeWebViewTask(this));
        // The message manager is set up for the current user name before this observer registers.
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);
        if (mHttpGroupWithNPS != null) {
            // No request without an HTTP group, as with a host that is not a BaseActivity.
            PersonalMessageManager.requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause task and the music stop task are both posted, in that order.
        post(new CommonMFragmentPauseTask(this));
        post(new CommonMFragmentMusicStopTask(this));
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> channelMap) {
        // The red-point update runs as a posted task, not inside the callback.
        post(new CommonMFragmentRedPointTask(this, channelMap));
    }

    public JDWebView getJdWebView() {
        return mJdWebView;
    }

    /** 常驻的页面返回false，离开时保留网页 */
    protected boolean needDestroyWebViewOnDestroy() {
        // A subclass returns false to keep its web page alive when the fragment is destroyed.
        return true;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first, then the web view and the HTTP group, then super runs.
        unregisterWXResultReceiver();
        if (mJdWebView != null && needDestroyWebViewOnDestroy()) {
            mJdWebView.onDestory();
        }
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.destory();
        }
        super.onDestroy();
    }

    /**
     * 页面标识与收银台配置，由H5设置
     */
    public final class WebJavaScript {
        /**
         * Set and read by the page through the interface methods below.
         */
        private String pageIndex;
        private String configJson;
        private boolean payCompleted;
        private boolean improveUserInformationPageFinished;

        @JavascriptInterface
        public void setPageIndex(String index) {
            pageIndex = index;
        }

        @JavascriptInterface
        public String getPageIndex() {
            return pageIndex;
        }

        @JavascriptInterface
        public void setConfigJson(String json) {
            configJson = json;
        }

        /**
         * The script-facing setter can only set true. The boolean overload has no annotation, so
         * only native code can call it, as WxPayResultReceiver does.
         */
        @JavascriptInterface
        public void setPayCompleted() {
            payCompleted = true;
        }

        public void setPayCompleted(boolean completed) {
            payCompleted = completed;
        }

        @JavascriptInterface
        public boolean getPayCompleted() {
            return payCompleted;
        }

        @JavascriptInterface
        public void improveUserInformationPageFinished() {
            improveUserInformationPageFinished = true;
        }

        public void setImproveUserInformationPageFinished(boolean finished) {
            improveUserInformationPageFinished = finished;
        }

        /**
         * configJson is parsed again on each call. Keys that are missing come back as 0 or an
         * empty string.
         */
        public CashDeskConfig getCashDeskConfig() {
            if (TextUtils.isEmpty(configJson)) {
                return null;
            }
            try {
                // Bad JSON gives null; the stack trace prints only when Log.D is on.
                JSONObject json = new JSONObject(configJson);
                CashDeskConfig config = new CashDeskConfig();
                config.setBackDialogType(json.optInt("backDialogType"));
                config.title = json.optString("title");
                config.leftBtn = json.optString("leftBtn");
                config.rightBtn = json.optString("rightBtn");
                config.source = json.optString("source");
                return config;
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }

    /**
     * 分享设置接口
     */
    public static final class ShareHelper {
        final CommonMFragment fragment;

        ShareHelper(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void setShareInfo(String title, String content, String url, String iconUrl) {
            // The ShareInfo constructor takes url first, then title, content and icon, as in
            // readArguments. The button update is posted.
            fragment.shareInfo = new ShareInfo(url, title, content, iconUrl, "");
            fragment.post(new ShareHelperUpdateRunnable(this));
        }
    }

    /**
     * 导航栏接口
     */
    public static final class AndroidNavi {
        final CommonMFragment fragment;

        AndroidNavi(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * WebView calls these methods on a background thread, so each change is posted to run
         * later.
         */
        @JavascriptInterface
        public void setTitle(String title) {
            fragment.post(new AndroidNaviTitleRunnable(this, title));
        }

        @JavascriptInterface
        public void setCart(String cart) {
            fragment.post(new AndroidNaviSetCartRunnable(this, cart));
        }

        @JavascriptInterface
        public void refreshCart() {
            fragment.post(new AndroidNaviSyncCartRunnable(this));
        }
    }

    public static final class MobileNavi {
        final CommonMFragment fragment;

        MobileNavi(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void configBtn(String configParam) {
            fragment.post(new MobileNaviConfigBtnRunnable(this, configParam));
        }
    }

    /**
     * 修改密码成功后重新登录
     */
    public static final class ModifyPwd {
        final CommonMFragment fragment;

        ModifyPwd(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void onModifyPwd(boolean isModifySuccess) {
            // Only a successful change is acted on.
            if (isModifySuccess) {
                fragment.post(new ModifyPwdStartRunnable(this));
            }
        }
    }

    /**
     * 游戏页：登录后把登录凭证回传给页面
     */
    public static final class PlayGame {
        final CommonMFragment fragment;

        PlayGame(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void beginFighter() {
            // When logged in, the callback is posted at once; otherwise the same runnable runs
            // after login.
            if (LoginUserBase.hasLogin()) {
                fragment.post(new PlayGameLoginRunnable(this));
                return;
            }
            LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, new PlayGameLoginRunnable(this));
        }

        final void loginCallBack() {
            if (fragment.mJdWebView.getWebView() != null) {
                // The login cert is passed to the page as a single-quoted argument of
                // loginCallback.
                fragment.mJdWebView.getWebView().loadUrl("javascript:loginCallback('" + LoginUserBase.getLoginUserCert() + "');");
            }
        }
    }

    public static final class StartCamera {
        final CommonMFragment fragment;

        StartCamera(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void startCamera() {
            fragment.post(new StartCameraRunnable(this));
        }
    }

    /**
     * 绑定礼品卡结束后关闭页面
     */
    public static final class BindGiftcard {
        final CommonMFragment fragment;

        BindGiftcard(CommonMFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void onBindFinish(boolean isBindSuccess) {
            // The finish task is posted whatever the value of isBindSuccess.
            fragment.post(new BindGiftcardFinishRunnable(this));
        }
    }
}
