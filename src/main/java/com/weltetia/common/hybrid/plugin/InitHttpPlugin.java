/*
 * Sends an HTTP request built from the plugin's collected parameters, then either returns the JSON
 * response to JavaScript or loads the page URL found in it. onLoadInitPlugin stores the wrapper
 * and calls invoke. invoke fills an HttpSetting and queues it on the activity's async pool. A
 * listener handles the result: onError may show the fail view, and onEnd checks the response's
 * "murl". If "murl" is missing or fails validation, the JSON goes back through a CallbackContext.
 * Otherwise the page is loaded into the web view, with progress tracked through a WebChromeClient
 * and a page-loading listener that both match against that URL.
 */
package com.weltetia.common.hybrid.plugin;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewClient;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.hybrid.api.HybridUtils;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述: 请求HTML, 并加载页面
 */
public class InitHttpPlugin extends HttpPlugin{
	private static final String TAG = "InitHttpPlugin";
	/**
	 * Read from paramAll on each invoke; onError shows the fail view only when this is exactly
	 * "true".
	 */
	String needErrorView = null;
	MyActivity myActivity;//供匿名内部类中使用的上下文
	/**
	 * Holds the id from getCallbackId() in onLoadInitPlugin; inside invoke the parameter of the
	 * same name shadows it, so the listener replies to the id passed to invoke.
	 */
	private String callbackId;
	private String needRotate = null;
	private String needPin = null;
	
	/**
	 * Saved at load so onEnd can build the CallbackContext that returns the response to
	 * JavaScript.
	 */
	HybridWebViewWrapper hybridWebViewWrapperr;
	
	@Override
	public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String initCallbackId) {
		Log.d(TAG, "the plugin start");
		super.onLoadInitPlugin(wrapper, initCallbackId);
		this.hybridWebViewWrapperr = wrapper;
		Log.d(TAG, "the plugin start successful");
		callbackId = getCallbackId();
		Log.d(TAG, "the plugin callback Id: " + callbackId);
		
		/*callbackId为空，则在网络请求前调用，进行初始化http插件；callbackId不为空，则功能插件开始请求网络*/
		if (TextUtils.isEmpty(callbackId)) {
			// Null action and args mean no JavaScript argument is merged, so the request is built
			// only from what paramAll already holds.
			invoke(null, null, "init", false);
		} else {
			invoke(null, null, callbackId, false);
		}
	}
	
	@Override
	public void invoke(String action, JSONArray jsonArray, final String callbackId, boolean sync) {
		Log.i(TAG, "the callbackId is " + callbackId);
		try {
			// If hybridContext is not a MyActivity the cast throws, the outer catch swallows it,
			// and no request is queued.
			myActivity = (MyActivity) getHybridWrapper().hybridContext;
			if (jsonArray != null) {
				// Only the first array element is used; its keys are merged into paramAll,
				// replacing any same-named keys already there.
				paramJS = (JSONObject) jsonArray.get(0);

				if (paramJS != null){
					putJsonObjectToParamsAll(paramJS);
				}
			}

			if(paramAll==null){
				Log.d(TAG, "paramAll: "+paramAll);
			}
			Log.d(TAG, "paramsAll: "+paramAll.toString());

			if (paramAll != null) {
				httpSetting = new HttpSetting();
				// org.json's optString returns an empty string for a missing key, so functionId
				// and the whole paramAll as JSON params are set in every case.
				if (paramAll.optString("functionId") != null) {
					//网络请求参数
					httpSetting.setFunctionId(paramAll.optString("functionId"));
					httpSetting.setJsonParams(paramAll);
				}

				if (paramAll.optString("host") != null) {
					Log.d(TAG, "isBeta--:"+Configuration.isBeta()+"host:"+paramAll.optString("host")+", betaHost:"+paramAll.optString("betahost"));

					String server = "";

					// The beta host wins only on a beta configuration with a non-empty "betahost";
					// for example, beta with host "a" and betahost "" still uses "a".
					if(Configuration.isBeta()&&(!TextUtils.isEmpty(paramAll.optString("betahost")))){
						server = paramAll.optString("betahost");
					}else{
						server = paramAll.optString("host");
					}

					Log.d(TAG, server);

					httpSetting.setHost(server);
				}

				needErrorView = paramAll.optString("needErrorView");
				needRotate = paramAll.optString("needRotate");
				needPin = paramAll.optString("needPin");

				// Only the exact string "true" selects effect 1; any other value, including "TRUE"
				// or an empty string, gives 0.
				if (needRotate != null && needRotate.equals("true")) {
					httpSetting.setEffect(1);
				} else {
					httpSetting.setEffect(0);
				}

				// Cookies are turned on only when "needPin" is "true" and a user is logged in;
				// otherwise the setting's default is kept.
				if (needPin != null && needPin.equals("true") && LoginUserBase.hasLogin()) {
					httpSetting.setUseCookies(true);
				}
			}

			/*网络请求,因为网络请求的应该是异步的，所以需加setListener*/
			httpSetting.setListener(new HttpGroup.OnAllListener() {
				
				@Override
				public void onStart() {
					Log.e(TAG, "Http onStart");
				}
				
				@Override
				public void onProgress(int progress, int max) {
				}
				
				@Override
				public void onError(HttpError error) {
					Log.e(TAG, "Http onError");
					try {
						// The fail-view change is posted through the activity rather than run
						// directly in this callback.
						if (needErrorView != null && needErrorView.equals("true")) {
							((MyActivity) hybridWrapper.hybridContext).post(new Runnable() {
								
								@Override
								public void run() {
									if (getHybridWrapper().hybridActivityInterface != null) {
										getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onEnd(HttpResponse httpResponse) {
					Log.i(TAG, "Http onEnd");

					JSONObjectProxy proxy = null;
					try {
						// If the response has no JSON object, the call below throws, the catch at
						// the end swallows it, and no result reaches JavaScript.
						proxy = httpResponse.getJSONObject();
						Log.i(TAG, "Http onEnd, getJSONObject: " + proxy.toString());
						/*拼url，根据url加载网页*/

						final String murl = proxy.optString("murl");

						// With no usable page URL the raw response goes back as an OK result; for
						// example, a response of {"code":"0"} is delivered to the callback as that
						// string.
						if (TextUtils.isEmpty(murl) || (!HybridUtils.validateUrl(murl))) {
							((MyActivity) getHybridWrapper().hybridContext).post(new Runnable() {
								@Override
								public void run() {
									if (getHybridWrapper().hybridActivityInterface != null) {
										getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(false);
									}
								}
							});
							Log.d(TAG, "Ready to send plugin result, callback id is " + callbackId + " pluginresult string " + proxy.toString());
							// Uses the wrapper saved in onLoadInitPlugin and the callbackId passed
							// to invoke.
							CallbackContext ctx = new CallbackContext(callbackId,hybridWebViewWrapperr);
							PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, proxy.toString());
							ctx.sendPluginResult(callbackId, pluginResult);
						} else {
							try {
								Log.d(TAG, "Http plugin -->> " + murl);

								((MyActivity)getHybridWrapper().hybridContext).post(new Runnable() {

									@Override
									public void run() {
										// Order on the posted task: add the loading indicator,
										// start loading murl, show the image progress, then
										// install the page-loading listener.
										hybridWrapper.hybridActivityInterface.addLoadingProgress();
										hybridWrapper.webview.loadUrl(murl);
										hybridWrapper.hybridActivityInterface.showImagePregress();
										
										// Both handlers act only when the reported URL equals murl
										// exactly, so events for other URLs leave the indicators
										// unchanged.
										HybridWebViewClient.PageLoadingListener callback = new HybridWebViewClient.PageLoadingListener() {

											@Override
											public void started(final String url) {
												try {
													((MyActivity)getHybridWrapper().hybridContext).post(new Runnable() {
														
														@Override
														public void run() {
															if (!TextUtils.isEmpty(url) && url.equals(murl)) {
																hybridWrapper.hybridActivityInterface.setFailViewVisibilty(false);
																hybridWrapper.hybridActivityInterface.removeLoadingProgress();
																// Replaces any WebChromeClient already on the web
																// view; each progress value is posted to
																// setImageProgress.
																hybridWrapper.webview.setWebChromeClient(new WebChromeClient() {
																	
																	@Override
																	public void onProgressChanged(WebView view, final int newProgress) {
																		super.onProgressChanged(view, newProgress);
																		
																		myActivity.post(new Runnable() {
																			
																			@Override
																			public void run() {
																				hybridWrapper.hybridActivityInterface.setImageProgress(newProgress);
																			}
																		});
																	}
																});
															}
														}
													});
												} catch (Exception e) {
													e.printStackTrace();
												}
												
											}

											@Override
											public void finished(String url) {
												try {
													if (!TextUtils.isEmpty(url)) {
														if (url.equals(murl)) {
															// Image progress is hidden only when murl itself
															// finishes loading.
															hybridWrapper.hybridActivityInterface.hideImageProgress();
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										};


										// If the web view or its client is null, no listener is
										// attached and the started and finished handling above
										// never runs for this load.
										if(hybridWrapper.webview != null && hybridWrapper.hybridWebViewClient != null) {
											hybridWrapper.hybridWebViewClient.callback = callback;

											hybridWrapper.webview.setWebViewClient(hybridWrapper.hybridWebViewClient);
										}
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}						
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			((MyActivity)getHybridWrapper().hybridContext).getHttpGroupaAsynPool().add(httpSetting);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
