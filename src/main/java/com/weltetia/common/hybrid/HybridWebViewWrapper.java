/*
 * Hosts a hybrid web page: it configures the supplied WebView, exposes a native object to page
 * JavaScript, and routes pages, plugins and payment flows to native screens. The constructor reads
 * the page URL and plugin XML path from the launch Intent and installs a WebViewClient whose
 * callbacks send custom-scheme links, pay links and location links to the check methods here.
 * Native results go back to the page through a paused message queue or as injected "javascript:"
 * URLs posted to the Handler. The hosting activity must forward its lifecycle, new-intent and
 * activity-result calls so the PluginManager and the pay-result receiver are driven and released.
 */
package com.weltetia.common.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.hybrid.api.ExposedJsApi;
import com.weltetia.common.hybrid.api.HybridActivityInterface;
import com.weltetia.common.hybrid.api.IExposedJsAPI;
import com.weltetia.common.hybrid.api.PluginManager;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.hybrid.api.WebViewInterface;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * 
 * @描述 hybrid webview 封装类
 */
@SuppressLint("SetJavaScriptEnabled")
public class HybridWebViewWrapper implements WebViewInterface{
	
	private static final String TAG = "HybridWrapper";
	private static final String JS_INTERFACE_NAME =  "HybridInterface";
	private static final String JS_DEAL_DATA_METHOD = "hybrid.callbackFromNative";
	private static final String MINE_TYPE = "text/html"; 
	private static final String ENCODING = "utf-8";
	public WebView webview;
	public Context hybridContext;	
	public HybridActivityInterface hybridActivityInterface;
	public String htmlUrl;
	public  IExposedJsAPI exposedJsApi;
	public NativeToJsMessageQueue jsMessageQueue;
	public HybridWebViewClient hybridWebViewClient;
	public  String xmlPath;	
	private LocalBroadcastManager localBroadcastManager;
	private WxPayResultBroadCastReceiver mWxPayResultBroadCastReceiver;
	private boolean isRegister;

	public JSONObject jsonObjectFromIntent;  
	
	/**
	 * Loads htmlUrl; used for the first page load and again as the action run after a login
	 * started from checkUrl2, so the page reloads once the user has signed in.
	 */
	final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			webview.loadUrl(htmlUrl);
		}
	};	
	
	private String url,locUrl;
	private boolean isCashierDesk;
	/**
	 * Created with the field initializers, so it is bound to the Looper of the thread that
	 * constructs the wrapper, and every posted load runs on that thread.
	 */
	private Handler handler = new Handler();
    private PluginManager pluginManager;
    private boolean isFromScan = false;
    /**
     * Request code passed to the login flow; 0x44F is 1103 in decimal.
     */
    private int LOGIN_REQUEST_CODE = 0x44F; 
	/**
	 * 
	 * @param activity activity的context
	 * @param plugin plugin的接口
	 */
	public HybridWebViewWrapper(Context activity,
			HybridActivityInterface plugin,Intent jumpIntent,HybridWebViewClient.PageLoadingListener pageLoadingListener) {
		  
		this.hybridContext = activity;
		this.hybridActivityInterface=plugin;
		this.webview=plugin.getWebView();
		htmlUrl=jumpIntent.getStringExtra("url");
		xmlPath=jumpIntent.getStringExtra("pluginxml");
		// Any missing argument aborts construction with IllegalArgumentException, so later code
		// can treat webview, hybridContext, htmlUrl and xmlPath as non-null.
		if (webview==null||hybridContext==null||htmlUrl==null||xmlPath==null) {
			Log.d(TAG, "Error,webview is "+webview+" activity is "+hybridContext+" htmlurl is "+htmlUrl);
			throw new IllegalArgumentException("Cannnot new abstract hybridwebviewwrapper,plz check your params!");
		}
		
		jsonObjectFromIntent = getJsonObjectFromIntent(jumpIntent);  
		Log.d(TAG, "webview is "+webview+" activity is "+activity+" htmlurl is "+htmlUrl);
		// Must be created before setup(), which registers this object as the JavaScript interface.
		exposedJsApi = new ExposedJsApi(this);				
		hybridWebViewClient= new HybridWebViewClient(pageLoadingListener);
		
		/** 支付定制 */
		hybridWebViewClient.setPayCheck(new HybridWebViewClient.PayCheck(){

			@Override
			public boolean checkPay(String url) {
				// Never consumes the URL (always returns false); it only records the payment id
				// and, when needed, registers the pay-result receiver while the page keeps
				// loading.
				if(!TextUtils.isEmpty(url)){
					Uri uri = Uri.parse(url);
					// Matches only links whose scheme and host equal the scheme and payHost fields
					// declared further down.
					if(scheme.equals(uri.getScheme()) 
							&& payHost.equals(uri.getHost())){

						//解析数据
						String params = uri.getQueryParameter("params");
						if(!TextUtils.isEmpty(params)){
							try {
								JSONObject jsonObject = new JSONObject(params);
								String payType = jsonObject.getString("type");
								String payId = null;
								// Falls back to "tokenKey" when "payId" is absent; if both are
								// missing the outer catch swallows the exception and nothing is
								// registered. Example: params {"type":"10","tokenKey":"abc"} sets
								// payID to "abc" and registers the receiver.
								try {
									 payId = jsonObject.getString("payId");
								} catch (JSONException e) {
									 payId = jsonObject.getString("tokenKey");
								}

								if(!TextUtils.isEmpty(payType)
										&& !TextUtils.isEmpty(payId)){
									payID = payId;
									registerWXResultReceiver(payType,payId);
								}
							} catch (JSONException e) {
							}
						}
					}
				}
				return false;
			}
		});
		
		/** Url 解析接口 */
		hybridWebViewClient.setUrlCheck(new HybridWebViewClient.UrlCheck(){
			@Override
			public boolean checkUrl(String url) {
				Uri uri=Uri.parse(url);
				if (Log.D) {
					Log.d(TAG, "start checkUrl :"+uri);
				}
				// Runs before the checks so the cashier flag reflects the URL being handled.
				setCashierDesk(url);
			    // Short-circuit order matters: checkUrl2 claims every non-http(s) scheme, so
			    // checkUrl1 only ever sees http and https links.
			    return checkUrl2(uri) ||checkUrl1(uri);
			}
		});
		
		hybridWebViewClient.setLocCheck(new HybridWebViewClient.UrlCheck(){

			@Override
			public boolean checkUrl(String url) {
				Uri uri=Uri.parse(url);
				if (Log.D) {
					Log.d(TAG, "start checklocUrl :"+uri);
				}
				return checkLocUrl(uri);
			}
		});
		
		hybridWebViewClient.setJdAuthCheck(new HybridWebViewClient.JdAuthCheck(){

			@Override
			public boolean checkJdAuth(String url) {
				// Always returns false, so this check never intercepts a URL.
				return false;
			}
			
		} );
		webview.setWebViewClient(hybridWebViewClient);
		WebViewHelper.useClientAgent(webview);
		WebViewHelper.enableWebViewCache(webview, hybridContext);

		webview.requestFocus();
		webview.setWebChromeClient(new WebChromeClient(){

			// These file-chooser overrides are empty, so a page file input opens no picker through
			// this client.
			@Override
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
			{
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType)
			{
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback)
			{
			}

			// Clearing the whole WebView cache when the app cache quota is hit lets later pages
			// store data again; a failure is only printed.
			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
					WebStorage.QuotaUpdater quotaUpdater) {
				super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
				Log.d(TAG, "onReachedMaxAppCacheSize");
				try{
					WebViewHelper.clearWebViewCache(hybridContext);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		} );
	
		// Applies settings and adds the JavaScript interface before the queue, plugins and first
		// load are created.
		setup();		
		Log.d(TAG, "The web view -->> " + webview + " html url -->> " + htmlUrl);
		// Assigns the protected field declared near the end of the class, not the public
		// jsMessageQueue field.
		nativeToJsMessageQueue=new NativeToJsMessageQueue(this);

        pluginManager = new PluginManager(this);
        // Plugins are initialised from the same Intent before the first page load is queued on the
        // UI thread.
        pluginManager.init(jumpIntent);
        ((Activity)hybridContext).runOnUiThread(runnable);
	}

	/**
	 * Copies every Intent extra into a JSONObject under the same key.
	 */
	private JSONObject getJsonObjectFromIntent(Intent intent){ 
		JSONObject jsonObject = new JSONObject();
		Bundle bundle = intent.getExtras();
		Set<String> keySets = bundle.keySet();
		for(String key : keySets) {
			Object o = bundle.get(key);
			Log.d(TAG, "key:"+key+" value:"+o);
			try {
				jsonObject.put(key, o);
			} catch (JSONException e) {
				e.printStackTrace();
				// On the first value JSONObject rejects, the method stops and returns null rather
				// than a partial object, so jsonObjectFromIntent may be null.
				jsonObject = null;
				break;
			}
		}
		return jsonObject;
	}
	
	final void setCashierDesk(String url) {
		// An empty URL leaves isCashierDesk at its previous value.
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			// Host comparison ignores case; only two fixed payment hosts set the flag.
			isCashierDesk = "pay.m.jd.com".equalsIgnoreCase(uri.getHost()) || "paybeta.m.jd.com".equalsIgnoreCase(uri.getHost());
		}
	}
	/**
	 * 解析openApp js接口
	 * @param uri
	 * @return 返回是否已处理
	 */
	final boolean checkUrl2(Uri uri){
		// Returns true for any non-null scheme other than http and https, whichever branch runs,
		// telling the WebViewClient the URL was handled natively.
		boolean parseUrl=false;
		if (uri!=null) {
			String scheme=uri.getScheme();
			if (Log.D) {
				Log.d(TAG, "scheme"+scheme);
			}
			if (scheme!=null&&!scheme.equals("http")&&!scheme.equals("https")) {
				if (Log.D) {
					Log.d(TAG, "checkUrl2() isNotIntentAvailable -->> ");
				}
				String params="";
				// getQueryParameter throws on opaque URIs such as "mailto:x", so params stays
				// empty for them and they take the generic branch.
				if(!uri.isOpaque()){
					params = uri.getQueryParameter("params");
				}
				/**物流*/
				if(!TextUtils.isEmpty(params) && params.indexOf("\"des\":\"wuliuchaxun\"")>=0){
					/**
					 * 登陆拦截。
					 */
					parseUrl = true;
					// Tracking links are handled without starting InterfaceActivity; the marker is
					// found by substring search in the raw params text, not by JSON parsing.
					if (Log.D) {
						Log.d(TAG, "checkUrl2() start wuliuchaxun -->> " + params);
					}
					if (!LoginUserBase.hasLogin()) {
						if (Log.D) {
							Log.d(TAG, "checkUrl2() start wuliuchaxun  no login-->> ");
						}
						  // hybridContext must be a MyActivity here; after login the shared
						  // runnable reloads htmlUrl rather than opening the order list.
						  LoginUser.getInstance().executeLoginRunnable((MyActivity) hybridContext, runnable,LOGIN_REQUEST_CODE);
					}else{
						if (Log.D) {
							Log.d(TAG, "checkUrl2() start wuliuchaxun  jump MyGoodsOrderListActivity -->> ");
						}
						DeepLinkOrderCenterHelper.startOrderList(hybridContext);
					}
				}else{
					parseUrl=true;
					// The prefix test is case-insensitive, so any scheme starting with the app
					// prefix opens InterfaceActivity with the whole URI as its data.
					if (scheme.toLowerCase().startsWith("openapp.jdmobile")) {
						
						if (Log.D) {
							Log.d(TAG, "checkUrl2() -->> is openapp scheme :"+uri.toString());
						}
						
						params=uri.getQueryParameter("params");
						if (!TextUtils.isEmpty(params)) {
							// Substring match on the raw params text; once set, isFromScan is not
							// cleared anywhere in this class.
							if (params.indexOf("\"sourceValue\":\"scan\"")>=0) {
								isFromScan = true;
							}
							
						}
						/** 原生商城导流页对接原生IM */
						if (!TextUtils.isEmpty(params) && params.contains("\"category\":\"jump\"") && params.contains("\"des\":\"jd_native_im\"") && params.contains("\"orgId\":")) {
							// All three substrings must appear before parsing; a parse error or
							// non-integer orgId is swallowed and the link falls through to
							// InterfaceActivity.
							try {
								JSONObject jsonObject = new JSONObject(params);
								int orgId = jsonObject.getInt("orgId");

								DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
								// A null builder also falls through to InterfaceActivity instead
								// of returning.
								if (builder != null) {
									// Example: orgId 123 becomes the skill id string "123".
									builder.addFrom("com.jd.start.dd.privateorderask").addSkillID(String.valueOf(orgId + ""));
									DeeplinkDongDongHelper.getInstance().startDongDong(ActivityTracker.getCurrentMyActivity(),builder.getBundle());
									return true;
								}
							} catch (Exception e) {
							}
						}
						Intent intent = new Intent(hybridContext, InterfaceActivity.class);
						intent.setData(uri);
						((MyActivity) hybridContext).startActivityNoException(intent);
						if (Log.D) {
							Log.d(TAG, "checkUrl2() -->> start InterfaceActivity uri :"+uri.toString());
						}
					}else {
						if (Log.D) {
							Log.d(TAG, "checkUrl2() -->> is not openapp scheme :"+uri.toString());
						}
						// Other custom schemes go to any activity that can view the URI as a
						// browsable link; startActivityNoException is expected to absorb a missing
						// handler.
						Intent intent=new Intent(Intent.ACTION_VIEW, uri);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						((MyActivity) hybridContext).startActivityNoException(intent);
					}
				}
			}
		}
		return parseUrl;
	}
	
	/**
	 * 解析apk结尾和"_blank"
	 * @param uri
	 */
	final boolean checkUrl1(Uri uri){
		boolean parseUrl=false;
		if (uri!=null&&webview!=null) {
			// The sanitizer reads the "target" query value; either that being "_blank" or a path
			// ending in ".apk" sends the link to the external browser.
			UrlQuerySanitizer san=new UrlQuerySanitizer(uri.toString());
				String isBlank=san.getValue("target");
				if ("_blank".equals(isBlank)||uri.toString().endsWith(".apk")) {
					CommonUtil.toBrowser(uri);
					parseUrl=true;
				}
		}			
		return parseUrl;
	}
	/**
	 * 解析openApp js接口
	 * @param uri
	 * @return
	 */
	final boolean checkLocUrl(Uri uri){
		if (uri!=null) {
			String scheme=uri.getScheme();
			if (Log.D) {
				Log.d(TAG, "scheme"+scheme);
			}
			// Handles only custom schemes with the app prefix whose params contain the location
			// marker; all other URLs return false and load normally.
			if (scheme!=null&&!scheme.equals("http")&&!scheme.equals("https")) {
				if (Log.D) {
					Log.d(TAG, "checkLocUrl() isNotIntentAvailable -->> ");
				}
				if (scheme.toLowerCase().startsWith("openapp.jdmobile")) {
					if (Log.D) {
						Log.d(TAG, "checkUrl2() -->> is openapp scheme :"+uri.toString());
					}
					String params=uri.getQueryParameter("params");
					/**位置*/
					if(!TextUtils.isEmpty(params) && params.indexOf("\"des\":\"loc\"")>=0){
						if (Log.D) {
							Log.d(TAG, "checkLocUrl() start loc -->> " + params);
						}
						/**
						 * 返回商品详情页。
						 */
						Intent locIntent = new Intent("com.weltetia.productActivity.ACTION_LOC_INFO");
						locIntent.putExtra("key", params);
						hybridContext.sendBroadcast(locIntent);
						if (Log.D) {
							Log.d(TAG, "locUrl=  " + locUrl);
						}
						try {
							JSONObject jsonObject = new JSONObject(params);
							// optInt gives 0 for a missing or non-numeric "isLocal", so such
							// params close the activity.
							int isLocal = jsonObject.optInt("isLocal");
							if(isLocal == 1){
								String sid = jsonObject.optString("sid");
								String area = jsonObject.optString("area");
								String locShopId = jsonObject.optString("locShopId");
								String distance = jsonObject.optString("distance");
								if (Log.D) {
									Log.d(TAG, "locUrl url=  " + url);
								}
								// Example: with locShopId "5", area "2", sid "s" and distance "3",
								// the loaded URL is locUrl followed by
								// "&locType=1&shopId=5&pickRegionId=2&sid=s&distance=3".
								StringBuilder sb = new StringBuilder(locUrl);
								sb.append("&locType=1");
								sb.append("&shopId="+ locShopId);
								sb.append("&pickRegionId="+ area);
								sb.append("&sid="+ sid);
								sb.append("&distance="+ distance);
								webview.loadUrl(sb.toString());
							}else{
								((MyActivity) hybridContext).finish();
							}
						} catch (Exception e) {
						}
						// Reports the link as handled even if parsing or loading threw, so the
						// original URL never loads.
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 *	初始化webview设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setup()
	{
		// Fully transparent background so the hosting layout shows through before the page paints.
		webview.setBackgroundColor(Color.parseColor("#00000000"));
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Page JavaScript reaches exposedJsApi through the global name "HybridInterface".
		webview.addJavascriptInterface(exposedJsApi, HybridWebViewWrapper.JS_INTERFACE_NAME);
		// Removes three interface names the platform can inject on its own, leaving only
		// HybridInterface reachable from page script.
		webview.removeJavascriptInterface("searchBoxJavaBridge_");
		webview.removeJavascriptInterface("accessibility");
		webview.removeJavascriptInterface("accessibilityTraversal");
		webview.setScrollBarStyle(0);
		webview.setInitialScale(0);
		webview.setVerticalScrollBarEnabled(false);
		webview.requestFocusFromTouch();
		
		// Clears the WebView cache, including disk files, each time a wrapper is set up.
		webview.clearCache(true);
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		ws.setDefaultTextEncodingName(ENCODING);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		ws.setBuiltInZoomControls(false);
		// Only on SDK levels above 20 per SDKUtils is app cache turned off; the extra null check
		// cannot fail because the constructor rejects a null webview.
		if(SDKUtils.isSDKVersionMoreThan20()){
			if(webview!=null){
				webview.getSettings().setAppCacheEnabled(false);
			}
		}
		ws.setGeolocationEnabled(true);
	}

	final void registerWXResultReceiver(String type,String payId){

		// Only type "10" registers, and isRegister keeps the receiver from being registered twice
		// when several pay links pass.
		if("10".equals(type) && !isRegister){
			localBroadcastManager = LocalBroadcastManager.getInstance(hybridContext);
			isRegister = true;
			mWxPayResultBroadCastReceiver = new WxPayResultBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jd.wxPayResult");
			localBroadcastManager.registerReceiver(mWxPayResultBroadCastReceiver, intentFilter);

		}
	}

	/**
	 * Written by the pay check and read by forwardSuccessPage; holds the latest recorded id.
	 */
	String payID ;

	public class WxPayResultBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Defaults to 10 when the extra is missing, so only an explicit errCode of 0 counts as
			// success.
			int errCode = intent.getIntExtra("errCode",10);
			if(errCode == 0){
				forwardSuccessPage();
			}
		}
	}

	private void forwardSuccessPage(){
		// Asks CommonBase for the post-payment URL; success forwards there and closes the
		// activity, a network error falls back to the order list.
		CommonBase.doPayFinishForward(payID, new CommonBase.BrowserNewUrlListener() {
			@Override
			public void onComplete(String url) {
				Bundle bundle = new Bundle();
				CommonUtil.doForward(hybridContext,url,bundle);
				if(hybridContext instanceof MyActivity){
					((MyActivity)hybridContext).finish();
				}
			}

			@Override
			public void onError(HttpError error) {
				gotoOrderListActivity();
			}
		});
	}

	public void gotoOrderListActivity(){

		// The "from"="pay" extra tells the order list it was opened after payment; hybridContext
		// must be a MyActivity for the finish call.
		Bundle bundle = new Bundle();
		bundle.putString("from","pay");
		DeepLinkOrderCenterHelper.startOrderList(hybridContext,bundle);
		((MyActivity) hybridContext).finish();
	}

	private void sendBroadcastToPhoneCharge(){
		if(localBroadcastManager == null){
			localBroadcastManager = LocalBroadcastManager.getInstance(hybridContext);
		}
		Intent intent = new Intent();
		intent.setAction("pay_success");
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * scheme 协议
	 *  scheme://host/virtualHost?params={type:"10",tokenKey:"",targetHost:""}
	 */
	String payHost = "communication";
	private String virtualHost = "virtual";
	/**
	 * The scheme and payHost fields are what checkPay compares against, matching links of the form
	 * in the comment above.
	 */
	String scheme = "openapp.jdmobile";

	public String getPluginXml() {
		
		return this.xmlPath;
	}

	public WebView getWebView() {
		
		return this.webview;
	}
	
	public String getPluginXmlPath(){
		return null;
	}
	
	public void sendPluginResult(PluginResult cr, String callbackId)
	{
		// Results are queued rather than injected at once, so they wait while the queue is paused
		// until the page reports it has loaded.
		this.nativeToJsMessageQueue.addPluginResult(cr, callbackId);
	}
	
	@Override
	public void callbackFromNative(String callbackId, String result) {		
		// Synchronising on this keeps concurrent callers from interleaving string builds; the load
		// itself is posted to the Handler thread.
		synchronized (this) {
			StringBuilder jsStatement = new StringBuilder();
			// Both arguments are JSON-quoted, so callbackId "cb1" and result "ok" give
			// javascript:hybrid.callbackFromNative("cb1","ok").
			jsStatement.append("javascript:" + HybridWebViewWrapper.JS_DEAL_DATA_METHOD).append("(").append(JSONObject.quote(callbackId)).append(",").append(JSONObject.quote(result)).append(")");
			Log.i(TAG, "callbackFromNative the javascript string is "+jsStatement.toString());			
			this.loadWebviewUrl(jsStatement.toString());
		}
		
	}
	
	@Override
	public void callbackFromNative(String callbackId, PluginResult result) {
		synchronized (this) {
			StringBuilder jsStatement = new StringBuilder();
			int status=result.getStatus();
			// OK and NO_RESULT both count as success, compared by enum ordinal against the stored
			// status.
			boolean success=status==PluginResult.Status.OK.ordinal()||status==PluginResult.Status.NO_RESULT.ordinal();
			jsStatement.append("javascript:" + HybridWebViewWrapper.JS_DEAL_DATA_METHOD).append("(").append(JSONObject.quote(callbackId)).append(",")
			.append(success).append(",").append(status).append(",").append(JSONObject.quote(result.getMessage())).append(")");
			Log.i(TAG, "callbackFromNative the javascript string is "+jsStatement.toString());			
			this.loadWebviewUrl(jsStatement.toString());
		}
		
	}

	@Override
	public void callbackFromNative(PluginResult result) {
		synchronized (this) {
			StringBuilder jsStatement = new StringBuilder();
			int status=result.getStatus();
			boolean success=status==PluginResult.Status.OK.ordinal()||status==PluginResult.Status.NO_RESULT.ordinal();
			// Uses the fixed callback id 'init' and appends the message unquoted, so it must
			// already be a valid JavaScript expression such as a JSON object literal.
			jsStatement.append("javascript:" + HybridWebViewWrapper.JS_DEAL_DATA_METHOD).append("(").append("'").append("init").append("',")
			.append(success).append(",").append(status).append(",").append(result.getMessage()).append(")");
			Log.i(TAG, "callbackFromNative the javascript string is "+jsStatement.toString());			
			this.loadWebviewUrl(jsStatement.toString());
		}
	}
	
	@Override
	public void handleResume() {
		
		this.getPluginManager().onResume();
	}

	@Override
	public void handlePause() {
		
		this.getPluginManager().onPause();
	}

	@Override
	public void handleDestroy() {
		
		this.getPluginManager().onDestroy();
		// Unregisters only if registration happened, then clears the flag so a repeated destroy
		// does not unregister twice.
		if (isRegister && localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(mWxPayResultBroadCastReceiver);
			isRegister = false;
		}
	}

	@Override
	public Object onMessage(String type,Object data) {
		return null;
	}
	
	@Override
	public PluginManager getPluginManager()
	{
        return pluginManager;
    }

	@Override
	public void onNewIntent(Intent intent) {

		// Guards against a null plugin manager here, unlike the other lifecycle forwards.
		if(getPluginManager()!=null)getPluginManager().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Every activity result goes to the plugin manager, including one from the login request
		// code.
		this.getPluginManager().onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 加载数据
	 * @param text
	 */
	private void loadData(String text){
		
	}

	/**
	 * 加载url 和url相关的数据
	 * @param url
	 */
	private  void loadUrl(String url){
		// Goes through the Handler like every other load, so callers need not be on the UI thread.
		loadWebviewUrl(url);
	}
	
	/**
	 * 加载url
	 * @param url
	 * @param text
	 */
	private void loadDataWithBaseUrl(final String url,final String text ,final String code){
		
		// Posts the load so it runs on the Handler's thread, using the fixed HTML MIME type and
		// UTF-8 encoding.
		handler.post(new Runnable() {
			@Override
			public void run() {
				webview.loadDataWithBaseURL(url, text, MINE_TYPE, ENCODING, null);
			}				
		});
		
	}	
	
	private void loadWebviewUrl(final String url){
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A null URL is dropped silently when the posted task runs.
				if (url!= null) {
					webview.loadUrl(url);
				}				
			}				
		});
		
	}

	public boolean canGoBack()
	{
		return this.webview.canGoBack();
	}

	public void goBack()
	{
		this.webview.goBack();
	}

	public void postMessage(String id, Object data)
	{
		// id must be non-null; the "webload"/"finish" pair only unpauses the queue and is not
		// passed to plugins.
		if (id.equals("webload") && "finish".equals(data))
		{
			Log.d(TAG, "set paused false");
			this.nativeToJsMessageQueue.setPaused(false);
		}
		else if (pluginManager != null)
		{
			pluginManager.postMessage(id, data);
		}
	}

	public void trigMessageQueue() {
		// Unpauses queued native results without waiting for the page-finished message.
		if (nativeToJsMessageQueue != null) {
			nativeToJsMessageQueue.setPaused(false);
		}
	}
	public void invokePluginFromNative(String service, String action, String callbackId){
		// Native code enters the same dispatch path that page JavaScript uses, identified by
		// service, action and callback id.
		exposedJsApi.invokeNativeMethod(service, action, callbackId);
	}
	protected NativeToJsMessageQueue nativeToJsMessageQueue;

    public void onStop() {
		// Delegates to WebViewHelper when the hosting activity stops; the wrapper keeps no stop
		// state of its own.
		WebViewHelper.disablePlatformNotifications();
    }
}
