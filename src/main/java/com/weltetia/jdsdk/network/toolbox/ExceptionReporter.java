/*
 * Builds string maps that describe failures and statistics, such as app upgrade and install, HTTP
 * errors, business errors, image loading, web pages, live streams and traffic counts. Each map
 * goes through sendExceptionData, which rate-limits by errCode, adds the encrypted login account
 * and hands the map to JDExReportInterface with shared common info. init must run first: it
 * registers the provider whose InitCommonInfo is fetched lazily and cached in a static field.
 * Rate-limit state lives in a static map shared by all threads. Each report method catches its own
 * failures and only prints them, so callers never see an exception from inside the try.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.framework.volley.adapter.RequestSequence;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdexreport.einterface.InitCommonInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.login.LoginUserHelper;
import com.weltetia.jdsdk.network.utils.JDNetworkConstant;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.jdsdk.utils.ThrowableUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ExceptionReporter extends JDNetworkConstant {
	/**
	 * Filled at most once, from the provider, in getinitCommonInfo. It stays null until a provider
	 * is registered and returns a non-null value.
	 */
	private static InitCommonInfo initCommonInfo = null;
	private static CommonInfoProvider extraComponentInitializer = null;
	private static final String TAG = ExceptionReporter.class.getSimpleName();

	/**
	 * Read only by reportHttpBusinessException; while it is null, that method sends nothing.
	 */
	private HttpSetting mHttpSetting;

	public ExceptionReporter() {
	}

	public ExceptionReporter(HttpSetting mHttpSetting) {
		attachHttpSetting(mHttpSetting);
	}

	public void attachHttpSetting(HttpSetting httpSetting) {
		this.mHttpSetting = httpSetting;
	}

	public static void reportApplicationUpgradeEvent(String url,
			String upClickTime, String upCancleTime, String upDownSize,
			String upInstallTime) {
		// Passes empty errMsg and exception, which the longer overload then leaves out of the map
		// because TextUtils.isEmpty treats them as absent.
		reportApplicationUpgradeEvent(url, upClickTime, upCancleTime,
				upDownSize, upInstallTime, "", "");
	}

	/**
	 * 上报APP升级信息
	 *
	 * @param upClickTime
	 *            记录点击升级的时间
	 * @param upCancleTime
	 *            升级框弹出到销毁经历了多长时间
	 * @param upDownSize
	 *            下载安装包的大小
	 * @param upInstallTime
	 *            应用安装时间
	 */
	public static void reportApplicationUpgradeEvent(String url,
			String upClickTime, String upCancleTime, String upDownSize,
			String upInstallTime, String errMsg, String exception) {
		if (Log.D)
			Log.d(TAG, "reportApplicationUpgradeEvent: " + "" + url);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", "");
			params.put("url", url);
			params.put("upClickTime", upClickTime);
			params.put("upCancleTime", upCancleTime);
			params.put("upDownSize", upDownSize);
			params.put("upInstallTime", upInstallTime);
			// errCode is the key the rate limiter groups by, so every upgrade report shares one
			// budget.
			params.put("errCode", "951");
			params.put("errType", "3");
			params.put("occurTime", getCurrentMicrosecond());
			if (!TextUtils.isEmpty(errMsg))
				params.put("errMsg", "" + errMsg);
			if (!TextUtils.isEmpty(exception))
				params.put("exception", "" + exception);
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}

	}

	/**
	 * 上报升级安装失败,type=3
	 */
	public static void reportApplicationInstallEvent(String url, String errMsg) {
		if (Log.D)
			Log.d(TAG, "reportApplicationInstallEvent: " + "" + url);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", "");
			params.put("url", url);
			// Install failures use a different errCode from upgrade reports, so the two are
			// throttled separately.
			params.put("errCode", "952");
			params.put("errType", "3");
			params.put("occurTime", getCurrentMicrosecond());
			params.put("errMsg", errMsg);
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 上报业务逻辑错误.
	 *
	 * @param response
	 *            http请求返回
	 */
	public void reportHttpBusinessException(final HttpResponse response) {
		if (mHttpSetting != null) {
			// A null response sends an empty errMsg and an empty httpResp instead of failing.
			String responseString = response == null ? "" : response
					.getString();
			HttpSetting setting = mHttpSetting;
			String url = setting.getUrl();
			final String jsonParamsString = setting.getJsonParamsString();
			if (Log.D) {
				Log.d(TAG, "reportHttpBusinessException:id：" + setting.getId() + ","
						+ setting.getMtaFunctionId());
			}
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("function", mHttpSetting.getMtaFunctionId());
				params.put("url", url);
				params.put("postData", jsonParamsString);
				params.put(
						"httpResp",
						""
								+ (response == null ? ""
										: (Object) response.getCode()));
				params.put("errCode", "901");
				params.put("errMsg", "" + responseString.toString());
				params.put("verifyCode", "");
				params.put("exception", "");
				params.put("occurTime", getCurrentMicrosecond());
				params.put("errType", "" + "2");
				sendExceptionData(JdSdk.getInstance().getApplication(),
						params);
			} catch (Throwable e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 上报http错误
	 */
	public static void reportHttpException(final String url,
			final HttpSetting setting, final HttpError e, String extString) {
		final String errorCode = extString;
		if (Log.D) {
			Log.d(TAG, "reportHttpException:id：" + setting.getId()
					+ ",errorCode: " + extString + ",exception:"
					+ e.getException() + ",JsonCode:" + e.getJsonCode());
		}
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", setting.getMtaFunctionId());
			// URL precedence: a non-empty url argument wins, else the setting's URL, and a null
			// setting URL is sent as "".
			if (TextUtils.isEmpty(url)) {
				if (setting.getUrl() == null) {
					params.put("url", "");
				} else {
					params.put("url", setting.getUrl());
				}
			} else {
				params.put("url", url);
			}
			params.put("postData", setting.getJsonParamsString());
			params.put("httpResp", "" + e.getErrorCode());
			// For example, a JSON-level error with no exception and jsonCode 3 sends errCode "3",
			// while an IOException-based error sends extString.
			if (e.getException() == null) {
				params.put("errCode", "" + e.getJsonCode());
			} else {
				params.put("errCode", errorCode);
			}
			params.put("verifyCode", "" + e.getValidDataErrorCode());
			Throwable exception = e.getException();
			params.put("exception",
					ThrowableUtils.getStackTraceString(exception));
			params.put("occurTime", getCurrentMicrosecond());
			params.put("errType", "" + 1);
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Exception e2) {
			if (Log.E)
				e2.printStackTrace();
		}
	}

	/**
	 * 上报流量数据
	 */
	public static void reportFlowData(String loopType) {
		// A null or empty loopType sends nothing at all.
		if (!TextUtils.isEmpty(loopType)) {
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				// No function or url is set; loopType travels in errMsg.
				params.put("specialFlag", "" + 1);
				params.put("httpResp", "" + 0);
				params.put("errCode", "955");
				params.put("errMsg", "" + loopType);
				params.put("verifyCode", "");
				params.put("occurTime", getCurrentMicrosecond());
				params.put("errType", "" + "3");
				sendExceptionData(JdSdk.getInstance().getApplication(), params);
			} catch (Throwable e) {
				if (Log.E)
					e.printStackTrace();
			}
		}
	}

	/**
	 * 图片加载时上报
	 *
	 * @param url
	 * @param failReason
	 */
	public final static void reportBitmapException(final String url,
			final JDFailReason failReason, String header) {
		if (Log.D)
			Log.d(TAG, "reportBitmapException：" + url + ",failReason:"
					+ failReason);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", "picRes");
			params.put("url", url);
			params.put("postData", header);
			params.put("httpResp", "" + 0);
			params.put("verifyCode", "");
			// If failReason is null, no errCode is put. checkCodeCanReport then rejects the map,
			// so nothing is sent. The same happens when the cause is null.
			if (failReason != null) {
				String errorInfo = "未知错误！";
				Throwable cause = failReason.getCause();
				if (cause != null) {
					String localizedMessage = cause.getLocalizedMessage();
					String causeName = cause.getClass().getName();
					// MalformedURLException is itself in java.net, so this check must come before
					// the ".net" test. If the order were swapped, it would be reported as 808.
					if (causeName
							.equalsIgnoreCase("java.net.MalformedURLException")
							|| (!TextUtils.isEmpty(localizedMessage) && localizedMessage
									.contains("Unsupported uri scheme"))) {
						params.put("errCode", "909");
						params.put("errType", "2");
						errorInfo = "服务端下发的url不合法";
					} else if (causeName.contains(".net")) {
						params.put("errCode", "808");
						params.put("errType", "1");
						errorInfo = "网络下载时失败";
					} else {
						params.put("errCode", "910");
						params.put("errType", "2");
						errorInfo = "图片库内部处理失败，也可能网络问题";
					}

				}
				params.put("errMsg", "" + errorInfo);
				if (failReason.getCause() != null) {
					if (Log.D)
						Log.d(TAG, "reportBitmapException：failReason:"
								+ failReason.getCause());
					String causeStr = "";
					// The stack trace is the same either way; only the prefix records which HTTP
					// stack DependUtil reports in use.
					if (DependUtil.getInstance().getDepend().isUseOkhttp()) {
						causeStr = ThrowableUtils.getStackTraceString(
								failReason.getCause());
						causeStr = "OkHttp-" + causeStr;
					} else {
						causeStr = ThrowableUtils.getStackTraceString(
								failReason.getCause());
						causeStr = "HttpUrlConnection-" + causeStr;
					}
					params.put(
							"exception",
							causeStr);
				} else {
					params.put("exception", "");
				}
			}
			params.put("occurTime", getCurrentMicrosecond());
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 存在并发请求图片
	 *
	 * @param url
	 */
	public final static void reportDuplicatePicException(final String url) {
		if (Log.D)
			Log.d(TAG, "reportDuplicatePicException:" + url);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// errCode 801 is shared by all duplicate-picture reports, so a burst of them is cut
			// off by the rate limiter.
			params.put("function", "duplicatePic");
			params.put("url", url);
			params.put("postData", "");
			params.put("httpResp", "" + 0);
			params.put("errCode", "801");
			params.put("verifyCode", "");
			params.put("exception", "");
			params.put("occurTime", getCurrentMicrosecond());
			params.put("errType", "" + "1");
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 检验webview_host
	 *
	 * @param url
	 */
	public final static void reportWebViewErrorUrl(final String url,
			final String errCode) {
		if (Log.D)
			Log.d(TAG, "reportWebViewErrorUrl:" + url);
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", "WebView_Error_Host");
			params.put("url", url);
			// The caller's errCode argument is sent as postData; the errCode field is always 904.
			params.put("postData", errCode);
			params.put("httpResp", "" + 0);
			params.put("errCode", "904");
			params.put("verifyCode", "");
			params.put("occurTime", getCurrentMicrosecond());
			params.put("errType", "" + "2");
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 网页异常时上报
	 */
	public final static void reportWebPageError(final String function,
			final String errCode, final String url, final String errMsg) {
		// The caller's errCode is sent in the exception field; the rate-limit key is always 908.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", function);
			params.put("errCode", "908");
			params.put("errType", "2");
			params.put("exception", errCode);
			params.put("url", url);
			params.put("errMsg", errMsg);
			params.put("occurTime", getCurrentMicrosecond());
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 直播异常统计上报
	 *
	 * @param errCode
	 *            错误code
	 * @param errMsg
	 *            错误名字
	 * @param directFlag
	 *            特殊code
	 */
	public final static void reportLive(String errCode, String errMsg,
			String directFlag) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// The caller's errCode becomes the rate-limit key. A null value makes the
			// ConcurrentHashMap lookup throw; the catch below absorbs that, so nothing is sent.
			params.put("errCode", errCode);
			params.put("errType", "2");
			params.put("errMsg", errMsg);
			params.put("occurTime", getCurrentMicrosecond());
			if (!TextUtils.isEmpty(directFlag)) {
				params.put("specialFlag", directFlag);
			}
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Throwable e) {
			if (Log.E)
				e.printStackTrace();
		}
	}

	/**
	 * 获取当前时间 格式时间戳.微秒
	 */
	public static String getCurrentMicrosecond() {
		// Produces seconds with six decimals, with only millisecond precision. For example,
		// 1234567 ms gives "1234.567000", so the last three digits are always 0. Locale.US keeps
		// '.' as the decimal separator.
		return "" + String.format(Locale.US, "%.6f", (System.currentTimeMillis() + 0.0) / 1000);
	}

	public static void sendExceptionData(Context context, HashMap<String, String> params) {
		// The rate check runs before accountId is added, so throttled maps are never touched. The
		// check also mutates the caller's map only on success.
		if (checkCodeCanReport(context, params)) {
			// add LoginUser when send data
			params.put("accountId", JDExReportInterface.getEncryptLoginUserName(LoginUserHelper.getInstance().getLoginUser().getLoginUserName()));
			JDExReportInterface.sendData(context, getinitCommonInfo(context), params);
		}

	}


	/**
	 * Synchronized so concurrent first callers query the provider only once. It returns null
	 * before init registers a provider. If the provider returns null, it is asked again on the
	 * next call.
	 */
	public static synchronized InitCommonInfo getinitCommonInfo(Context context){
		if (initCommonInfo == null && extraComponentInitializer != null) {
			initCommonInfo = extraComponentInitializer.getInitCommonInfo();
		}
		return initCommonInfo;
	}

	/**
	 * Stores the provider before calling getinitCommonInfo, so the library's init already receives
	 * the common info. A later init with a new provider does not replace info that is already
	 * cached.
	 */
	public static void init(Context context, CommonInfoProvider initializer) {
		if (context.getApplicationContext() != null){
			context = context.getApplicationContext();
		}
		extraComponentInitializer = initializer;
		JDExReportInterface.init(context, getinitCommonInfo(context));
		JDExReportInterface.setUseChangedListener(new ReportUseChangedListener());
	}

	public interface CommonInfoProvider{
		InitCommonInfo getInitCommonInfo();
	}

	/**
	 * The maximum number of reports per errCode within one window. A value of 0 or less blocks
	 * every report.
	 */
	public static long getLimitCnt(Context context){
		return JDExReportInterface.getLimitCnt(context);
	}

	/**
	 * The window length in seconds, compared against differences of getCurrentSeconds.
	 */
	public static long getLimitInt(Context context){
		return JDExReportInterface.getLimitInt(context);
	}

	/**
	 * Per-errCode window state: when the current window started and how many reports it has let
	 * through.
	 */
	static class RateLimit{
		public long lastReportTime;
		public int reportCount;
	}

	/**
	 * Synchronized because the read-modify-write of RateLimit fields is not atomic on its own.
	 * Example with limit count 3 and interval 60: code X at t=100 creates an entry with count 1.
	 * At t=110 the count becomes 2, and at t=120 it becomes 3. At t=130 it is rejected because 3
	 * is not below 3. At t=160 the 60 elapsed seconds reset the window to count 1.
	 */
	private static synchronized boolean checkCodeCanReport(Context context, HashMap<String, String> params) {
		if(getLimitCnt(context) <= 0){
			return false;
		}
		if (params.containsKey("errCode")) {
			final String errCode = params.get("errCode");
			if (limits.containsKey(errCode)) {
				RateLimit rateLimit = limits.get(errCode);
				long current = getCurrentSeconds();
				if (current - rateLimit.lastReportTime >= getLimitInt(context)) {
					rateLimit.lastReportTime = getCurrentSeconds();
					rateLimit.reportCount = 1;
					return true;
				} else {
					if (rateLimit.reportCount < getLimitCnt(context)) {
						rateLimit.reportCount++;
						return true;
					} else {
						if (Log.D) {
							Log.d(TAG, String.format("errCode:%s report %d items,forbid report", errCode, rateLimit.reportCount));
						}
						return false;
					}
				}
			} else {
				RateLimit rateLimit = new RateLimit();
				rateLimit.lastReportTime = getCurrentSeconds();
				rateLimit.reportCount = 1;
				limits.put(errCode, rateLimit);
				return true;
			}
		} else {
			if (Log.D) {
				Log.d(TAG, "not have errCode,forbid report");
			}
			return false;
		}
	}

	private static long getCurrentSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * One entry per distinct errCode; entries are never removed.
	 */
	private static ConcurrentHashMap<String, RateLimit> limits = new ConcurrentHashMap<String, RateLimit>();

	/**
	 * Fills function from getFunctionId and errType 1. A null URL is sent as "".
	 */
	public static void uploadHttsErrorToServer(HttpSetting setting, Throwable e) {
		if (Log.D) {
			Log.d(TAG, "reportHttpException:id：" + setting.getId() + ","
					+ setting.getFunctionId() + "," + e.toString());
		}
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("function", setting.getFunctionId());
			if (setting.getUrl() == null) {
				params.put("url", "");
			} else {
				params.put("url", setting.getUrl());
			}
			params.put("postData", setting.getJsonParamsString());
			params.put("exception", ThrowableUtils.getStackTraceString(e));
			params.put("occurTime", getCurrentMicrosecond());
			params.put("errType", "" + 1);
			sendExceptionData(JdSdk.getInstance().getApplication(), params);
		} catch (Exception exception) {
			if (Log.E)
				exception.printStackTrace();
		}
	}

	/**
	 * Reads four counters from shared preferences, each defaulting to 0. It sends them as JSON
	 * fields rc, rsc, dsrc and isrc under errCode 953, then zeroes them.
	 */
	public static void reportNetworkStatisticData() {
			int totalRequestCount = SharedPreferencesUtil.getSharedPreferences()
					.getInt("totalRequestCount", 0);
			int succeedRequestCount = SharedPreferencesUtil.getSharedPreferences().getInt(
					"succeedRequestCount", 0);
			int http2httpsSucceedCount = SharedPreferencesUtil.getSharedPreferences().getInt(
					"domain2IpDowngradRequestCount", 0);
			int https2httpSucceedCount = SharedPreferencesUtil.getSharedPreferences().getInt(
					"ip2domainDowngradRequestCount", 0);

			if (Log.D)
			Log.d(TAG, "Network statistic data : " + "Total Request : " + totalRequestCount + "\n" +
					" Succeed : " + succeedRequestCount + "\n" +
					" Domain2Ip : " + http2httpsSucceedCount + "\n" +
					" Ip2Domain : " + https2httpSucceedCount);
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("specialFlag", "" + 1);
				JSONObject jSONObject = new JSONObject();
				jSONObject.put("rc", totalRequestCount);
				jSONObject.put("rsc", succeedRequestCount);
				jSONObject.put("dsrc", http2httpsSucceedCount);
				jSONObject.put("isrc", https2httpSucceedCount);
				params.put("postData", jSONObject.toString());

				if (Log.D) Log.d(TAG, "statistic data String : " + jSONObject.toString());
				params.put("errCode", "953");
				params.put("errType", "3");
                params.put("occurTime", getCurrentMicrosecond());
				sendExceptionData(JdSdk.getInstance().getApplication(), params);
			} catch (Exception e) {
				if (Log.E)
					e.printStackTrace();
			}

			// 重置次数
			SharedPreferences.Editor editor = SharedPreferencesUtil.getSharedPreferences().edit();
			editor.putInt("totalRequestCount", 0);
			editor.putInt("succeedRequestCount", 0);
			editor.putInt("domain2IpDowngradRequestCount", 0);
			editor.putInt("ip2domainDowngradRequestCount", 0);
			// apply writes asynchronously, so an immediate read from another process may still see
			// the old counts.
			editor.apply();
			RequestSequence.getInstance().enabled = true;
	}

	/**
	 * Only sets the reporting library's static mAcceptProtocol flag; its effect lies inside that
	 * library.
	 */
	public static void acceptProtocal(boolean accept){
		JDExReportInterface.mAcceptProtocol = accept;
	}

}
