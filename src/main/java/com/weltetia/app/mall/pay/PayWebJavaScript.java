/*
 * Bridge object whose annotated methods a WebView page calls from JavaScript to store payment
 * state, a page index, dialog tips, a config JSON string and a real-name parameter, which native
 * code later reads back. Calling setPayCompleted from JavaScript also flags the activity, and
 * finishCashierDeskActivity hands a finish runnable to the activity. getCashDeskConfig parses the
 * stored JSON string again on each call rather than caching the result.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

public final class PayWebJavaScript {

	private final static String TAG = "WebJavaScript";

	public String matRealNameParam;
    CashierDeskActivity webActivity;
	private String pageIndex;// H5页面的标识页 pageIndex
	private String dialogTips; //提示内容
	private String configJson;
	private boolean mPayCompleted = false;

	public PayWebJavaScript(CashierDeskActivity webActivity) {
		this.webActivity = webActivity;
	}

	@JavascriptInterface
	public void setPayCompleted() {
		if (null != webActivity) {
			webActivity.setPayCompleted(true);
		}
		// This is set even when webActivity is null, so getPayCompleted still reports true to the
		// page.
		mPayCompleted = true;

	}

	/**
	 * This overload has no annotation, so only native code can call it; it changes this flag but
	 * not the activity's.
	 */
	public void setPayCompleted(boolean payCompleted) {
		mPayCompleted = payCompleted;
	}

	@JavascriptInterface
	public boolean getPayCompleted() {
		return mPayCompleted;
	}

	/**
	 * 设置H5页面的标识页 pageIndex
	 *
	 * @param index
	 */
	@JavascriptInterface
	public void setPageIndex(String index) {
		if (Log.I)
			Log.i(TAG, "pageIndex -->>" + index);

		pageIndex = index;
	}

	/**
	 * Unlike setPageIndex, this is not exposed to JavaScript and does no logging.
	 */
	public void setPageIndexNull(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	@JavascriptInterface
	public String getPageIndex() {
		return pageIndex;
	}
	@JavascriptInterface
	public String getDialogTips() {
		return dialogTips;
	}
	@JavascriptInterface
	public void setDialogTips(String tips) {
		if (Log.I)
			Log.i(TAG, "dialogTips -->>" + tips);
		dialogTips = tips;
	}
	@JavascriptInterface
	public void setConfigJson(String json) {
		if (Log.I)
			Log.i(TAG, "configJson -->>" + json);
		configJson = json;
	}
	public CashDeskConfig getCashDeskConfig(){

		CashDeskConfig configBean = null;
		try {
			// Null or empty JSON returns null. Malformed JSON is caught below and also returns
			// null. Missing keys fall back to 0 from optInt and to an empty string from optString.
			if(!TextUtils.isEmpty(configJson)){
				JSONObject jsonObject = new JSONObject(configJson);
				configBean = new CashDeskConfig();
				configBean.setDialogSwitch(jsonObject.optInt("dialogSwitch"));
				configBean.title = jsonObject.optString("title");
				configBean.leftBtn = jsonObject.optString("leftBtn");
				configBean.rightBtn = jsonObject.optString("rightBtn");
				configBean.rightBtnUrl = jsonObject.optString("rightBtnUrl");
				configBean.source = jsonObject.optString("source");
				configBean.finishBtn = jsonObject.optString("finishBtn");
				configBean.finishUrl = jsonObject.optString("finishUrl");
			}
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
		}
		return configBean;
	}
	/**
	 * MTA实名状态校验参数
	 * @param param
	 */
	@JavascriptInterface
	public void setIsRealName(String param){
		this.matRealNameParam = param;
		if (Log.D) {
			Log.d(TAG, "matRealNameParam-->" + matRealNameParam);
		}
	}
	@JavascriptInterface
	public void finishCashierDeskActivity() {
		if (null != webActivity) {
			// WebView runs JavaScript interface calls on a background thread, so the finish work
			// goes through the activity's post method instead of running here.
			webActivity.post(new PayWebFinishRunnable(this));
		}
	}
}
