/*
 * Provides mall-wide helpers on a single lazily created instance: starting pages (main frame tabs,
 * cart, login, logistics, M pages, browser, dialer), a few preference-backed values, input checks
 * and formatting, and payment-URL queries that adapt CommonBase callbacks. The helpers that start
 * an activity add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The web launchers
 * share webBundle, so they put the same extra keys. The click throttle keeps its state on the
 * instance, so it is shared by every caller of getInstance().
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ShoppingCartNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import java.util.regex.Pattern;

/**
 * 商城通用工具。
 * The preference helpers (getJdSharedPreferences, get/put...Preference) are inherited from
 * com.weltetia.common.utils.CommonUtil; this class adds what only the mall uses. The instance from
 * getInstance() is the one handed to ShoppingBaseController.
 */
public class CommonUtil extends com.weltetia.common.utils.CommonUtil implements ShoppingCartNavigator {
	private static final String TAG = "CommonUtil";
	/**
	 * Created on the first getInstance call; the synchronized getter keeps it to one instance.
	 */
	private static CommonUtil instance;

	/** 两次点击之间至少间隔的毫秒数 */
	private static final long CLICK_INTERVAL = 500;
	/**
	 * Shared by every caller of the instance, so an accepted tap on one control also blocks taps
	 * on any other control for 500 ms.
	 */
	private long lastClickTime;

	/**
	 * A 1 followed by exactly ten digits, 11 in all. A number with a country code fails here;
	 * checkPhoneNumber strips the code first.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	/**
	 * The local part allows word characters, dot, plus and minus. The domain is one or more labels
	 * ending in a letters-only suffix of at least two letters.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	public static synchronized CommonUtil getInstance() {
		if (instance == null) {
			instance = new CommonUtil();
		}
		return instance;
	}

	/**
	 * False when called again within CLICK_INTERVAL of the last accepted click, so a quick double
	 * tap acts once.
	 */
	public synchronized boolean isCanClick() {
		long now = System.currentTimeMillis();
		// For example, with the last accepted click at 1000 and now at 1400, the gap is 400 < 500,
		// so the result is false. lastClickTime is not moved, so the window keeps counting from
		// the accepted click.
		if (now - lastClickTime < CLICK_INTERVAL) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	/** 回到主框架的首页，并清除其上的所有页面 */
	public void gotoMainFrameClearAllTask(Context context) {
		startMainFrame(context, 0, true);
	}

	public void backToHomePage(Context context) {
		startMainFrame(context, 0, true);
	}

	public void gotoHomePage(Context context) {
		startMainFrame(context, 0, false);
	}

	/** 打开主框架的购物车tab */
	@Override
	public void goToShoppingCartPage(IMyActivity myActivity, boolean clearTop) {
		// Tab index 3 is the cart; the home methods use 0.
		startMainFrame(myActivity.getThisActivity(), 3, clearTop);
	}

	/** 单独打开购物车页面（不在主框架的tab中） */
	@Override
	public void goToShoppingCartPageSingle(IMyActivity myActivity) {
		myActivity.startActivityInFrame(new Intent(myActivity.getThisActivity(), ShoppingCartNewActivity.class));
	}

	private static void startMainFrame(Context context, int tab, boolean clearTop) {
		// A null context is ignored without starting anything.
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, MainFrameActivity.class);
		intent.putExtra(MainFrameActivity.NAVIGATION_ID, tab);
		if (clearTop) {
			// CLEAR_TOP with SINGLE_TOP removes the pages above an existing main frame and hands
			// it the new intent. setFlags replaces earlier flags, which is why NEW_TASK is added
			// after it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		if (!(context instanceof Activity)) {
			// Starting an activity from a non-Activity context without NEW_TASK throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 在当前页面之上打开intent；context不是页面时在新任务中打开 */
	public void startActivityInFrame(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 打开登录页面 */
	public static void forwardLogin(Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent();
		// The class is named by string, so it is resolved only when the page is started.
		intent.setClassName(context, "com.weltetia.app.mall.login.LoginActivity");
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 订单物流页面的intent：调用方再放入 "product"（带订单号的商品）或 "orderId"
	 */
	public static Intent gotoLastone(Context context) {
		Intent intent = new Intent();
		// No flags are set; the caller adds extras and starts it.
		intent.setClassName(context, "com.weltetia.app.mall.personel.logistics.LogisticsOrderDetail");
		return intent;
	}

	/**
	 * 在 M 页（WebActivity）打开 url，bundle 带给页面
	 */
	public static void doForward(Context context, String url, Bundle bundle) {
		// The caller's bundle is changed in place. The third argument is true exactly when the
		// context is not an Activity.
		bundle.putString("url", url);
		DeepLinkCommonHelper.startWebActivity(context, bundle, !(context instanceof Activity));
	}

	/** 用系统浏览器打开uri；没有能打开它的应用时只记录日志 */
	public static void toBrowser(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Started from the application context, so NEW_TASK is required.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// When no application handles the URI, the start throws; the exception is caught and
			// only logged.
			BaseApplication.getInstance().startActivity(intent);
		} catch (Exception e) {
			if (Log.E) {
				Log.e(TAG, "toBrowser -->> " + e.getMessage());
			}
		}
	}

	/** 打开拨号界面，号码已填好 */
	public void phoneCall(String phoneNumber) {
		// ACTION_DIAL only fills in the dialer and needs no call permission; the number is put
		// into the URI without encoding.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			BaseApplication.getInstance().startActivity(intent);
		} catch (Exception e) {
			if (Log.E) {
				Log.e(TAG, "phoneCall -->> " + e.getMessage());
			}
		}
	}

	public static int getColor(int resId) {
		return BaseApplication.getInstance().getResources().getColor(resId);
	}

	public static String getString(int resId) {
		return BaseApplication.getInstance().getString(resId);
	}

	/** 偏好中保存的字符串，未保存时为空串 */
	public static String getString(String key) {
		return getJdSharedPreferences().getString(key, "");
	}

	public static int getSDKInt() {
		return Build.VERSION.SDK_INT;
	}

	/** 消息提示音开关，默认开启 */
	public static boolean getMessageSoundSwitch() {
		return getJdSharedPreferences().getBoolean("messageSoundSwitch", true);
	}

	public static void putMessageSoundSwitch(boolean soundOn) {
		// apply() writes asynchronously, and the new value is visible to readers at once.
		getJdSharedPreferences().edit().putBoolean("messageSoundSwitch", soundOn).apply();
	}

	/** 本地召回通知的下次触发时间 */
	public static long getTriggerAtTime() {
		// 0 when never stored.
		return getJdSharedPreferences().getLong("localNotificationTriggerAtTime", 0L);
	}

	public static void putTriggerAtTime(long triggerAtTime) {
		getJdSharedPreferences().edit().putLong("localNotificationTriggerAtTime", triggerAtTime).apply();
	}

	/** 已发出的本地召回通知条数 */
	public static int getLocalNotificationCount() {
		return getJdSharedPreferences().getInt("localNotificationCount", 0);
	}

	public static void putLocalNotificationCount(int count) {
		getJdSharedPreferences().edit().putInt("localNotificationCount", count).apply();
	}

	/** 记录离开秒杀页的时刻，getMiaoShaLeaveTime 返回距那时已过去的毫秒数 */
	public static void setMiaoShaLeaveTime(long time) {
		getJdSharedPreferences().edit().putLong("miaoShaLeaveTime", time).apply();
	}

	/** 距上次离开秒杀页的毫秒数；从未离开过时为0 */
	public static long getMiaoShaLeaveTime() {
		long leaveTime = getJdSharedPreferences().getLong("miaoShaLeaveTime", 0L);
		// For example, a stored 1000 with the clock now at 61000 gives 60000. A stored 0 reads as
		// never left.
		return leaveTime == 0L ? 0L : System.currentTimeMillis() - leaveTime;
	}

	/** 毫秒数拆成 {时, 分, 秒}；负数按0算 */
	public static long[] toHMS(long millis) {
		// For example, 3725000 ms is 3725 s, which gives {1, 2, 5}.
		long seconds = Math.max(0L, millis) / 1000;
		return new long[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
	}

	/** 不能解析时为0 */
	public static double string2Double(String value) {
		try {
			// A null value throws inside the try and also gives 0; surrounding spaces are trimmed,
			// so " 1.5 " gives 1.5.
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 去掉国家码 +86/86、空格和横线后的手机号 */
	public static String getPhoneNumber(String mobile) {
		if (mobile == null) {
			return null;
		}
		// For example, "+86 138-1234-5678" becomes "13812345678". A bare "86" prefix is removed
		// only when the whole string has 13 characters, so shorter strings starting with 86 stay
		// as they are.
		String phone = mobile.replace(" ", "").replace("-", "");
		if (phone.startsWith("+86")) {
			phone = phone.substring(3);
		} else if (phone.startsWith("86") && phone.length() == 13) {
			phone = phone.substring(2);
		}
		return phone;
	}

	/** 服务端下发的手机号是否为打码的（如 138****1234） */
	public static boolean isEncrypt(String phone) {
		return phone != null && phone.contains("*");
	}

	/** 11位、1开头的手机号 */
	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean checkPhoneNumber(String phone) {
		// Normalizes first, then checks; null stays null and fails.
		return checkPhone(getPhoneNumber(phone));
	}

	/** 收货人姓名：非空，不超过25个字符，不含数字以外的特殊符号 */
	public static boolean checkUsername(String name) {
		// Strings of only spaces fail through the trim check, and so does anything over 25
		// characters.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim()) || name.length() > 25) {
			return false;
		}
		// Rejects any of the seven listed characters; other characters pass.
		return !Pattern.compile("[<>\"'%;&]").matcher(name).find();
	}

	public static boolean checkEmailWithSuffix(String email) {
		// Surrounding spaces are ignored before matching.
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * 名称后接广告语，广告语用给定颜色
	 */
	public CharSequence renderNameAndAdword(String name, String adword, int adwordColor) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(name)) {
			builder.append(name);
		}
		if (!TextUtils.isEmpty(adword)) {
			// The span starts after the name, so only the adword is colored. For example, name
			// "Phone" and adword "Sale" give a span from 5 to 9; with no name it starts at 0.
			int start = builder.length();
			builder.append(adword);
			builder.setSpan(new ForegroundColorSpan(adwordColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	/** 我的tab的新标记（插件等有新内容时）随当前tab刷新 */
	public static void updateJdNewIcon() {
		// The refresh uses the tab that is currently selected in the navigation bar.
		com.weltetia.app.mall.navigationbar.RedPointManager.getInstance().updatePersonalRedPoint(
				com.weltetia.app.mall.navigationbar.NavigationBarHelper.getCurrent());
	}

	/**
	 * 订单（params：orderId、payablePrice、orderTypeCode、orderType、back_url...）的收银台链接，见
	 * CommonBase.queryNewPayBrowserUrl；失败时 listener.onError
	 */
	public static void queryNewPayBrowserUrl(Map<String, String> params, final CommonBase.BrowserUrlListener listener) {
		// appId is read from params and also stays in the map that is sent. The wrapper passes the
		// result and the error on to the caller's listener.
		CommonBase.queryNewPayBrowserUrl(params, params.get("appId"), new CommonBase.PayBrowserUrlCallback() {
			@Override
			public void onComplete(String url) {
				listener.onComplete(url);
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				listener.onError(error);
			}
		});
	}

	public static void queryNewPayBrowserUrl(JSONObject params, CommonBase.BrowserUrlListener listener) throws JSONException {
		// Flattens the top-level keys of params into a string map first.
		queryNewPayBrowserUrl(toParams(params), listener);
	}

	public static void queryNewPayBrowserUrl(Map<String, String> params, final CommonBase.BrowserNewUrlListener listener) {
		// Same query as the BrowserUrlListener overload, adapted to BrowserNewUrlListener.
		CommonBase.queryNewPayBrowserUrl(params, params.get("appId"), new CommonBase.PayBrowserUrlCallback() {
			@Override
			public void onComplete(String url) {
				listener.onComplete(url);
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				listener.onError(error);
			}
		});
	}

	public static void queryNewPayBrowserUrl(JSONObject params, CommonBase.BrowserNewUrlListener listener) throws JSONException {
		queryNewPayBrowserUrl(toParams(params), listener);
	}

	/**
	 * 结算页提交后的支付：先 onReady，拿到收银台链接后 onSettlementChannel(链接, 订单号, 支付方式数据)
	 */
	public static void queryNewPayBrowserUrlForSettlementPay(JSONObject params, final CommonBase.SettlementPayListener listener)
			throws JSONException {
		final Map<String, String> map = toParams(params);
		// onReady runs synchronously, before the query is even queued.
		listener.onReady();
		queryNewPayBrowserUrl(map, new CommonBase.BrowserUrlListener() {
			@Override
			public void onComplete(String url) {
				// orderId and paymentButtonData come from the caller's params, not from the
				// response.
				listener.onSettlementChannel(url, map.get("orderId"), map.get("paymentButtonData"));
			}

			@Override
			public void onError(HttpGroup.HttpError error) {
				listener.onError(error);
			}
		});
	}

	public static void queryNewPayBrowserUrlForSettlementPay(JSONObject params,
			final CommonBase.SettlementPayBrowserAllUrlListener listener) throws JSONException {
		final Map<String, String> map = toParams(params);
		listener.onReady();
		queryNewPayBrowserUrl(map, new CommonBase.BrowserNewUrlListener() {
			@Override
			public void onComplete(String url) {
				// payId is read from the returned URL's query; it is null when the URL has no such
				// parameter.
				listener.onPayIdComplete(url, Uri.parse(url).getQueryParameter("payId"), map.get("paymentButtonData"),
						map.get("orderId"));
			}

			@Override
			public void onError(com.weltetia.jdsdk.network.toolbox.HttpError error) {
				listener.onError(error);
			}
		});
	}

	/**
	 * payChannel：所选支付方式（paymentType）怎样拉起 {"functionId":渠道,"url":..,"isHtml":..,"body":..}
	 */
	public static void querySettlementPayMentChannelsData(String paymentType, String orderId, String paymentButtonData,
			com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpTaskListener listener) {
		// Uses the jdsdk HttpSetting and the global asynchronous pool, not an activity's pool.
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("payChannel");
		httpSetting.setEffect(0);
		httpSetting.setNotifyUser(false);
		httpSetting.putJsonParam("paymentType", paymentType);
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("paymentButtonData", paymentButtonData);
		httpSetting.setListener(listener);
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	/** 京东支付 SDK：交给 PayDispatcher 的支付服务 */
	public void doJDPay(String appId, String sdkParam, Activity activity) {
		// The bundle carries only appId and sdkParam to PayDispatcher.
		Bundle bundle = new Bundle();
		bundle.putString("appId", appId);
		bundle.putString("sdkParam", sdkParam);
		PayDispatcher.payByJd(activity, bundle);
	}

	private static Map<String, String> toParams(JSONObject json) throws JSONException {
		// A HashMap, so the key order of the JSON is not kept.
		Map<String, String> params = new HashMap<String, String>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			params.put(key, json.getString(key));
		}
		return params;
	}

	/**
	 * 首页楼层的请求时限：Wi-Fi 下连接 10 秒、读取 15 秒，移动网络下各加倍
	 */
	public static void handleHomeConnectReadTimeByNetType(HttpSetting httpSetting) {
		// Connect and read timeouts are scaled together by the same factor.
		int factor = NetUtils.isWifi() ? 1 : 2;
		httpSetting.setConnectTimeout(10000 * factor);
		httpSetting.setReadTimeout(15000 * factor);
	}

	/**
	 * 首页楼层元素的 M 页（action 及其参数），在主框架中打开，带元素的来源
	 */
	public static void toBrowserInFrame(MyActivity activity, String action, URLParamMap paramMap, HomeFloorElement element) {
		// The source is tagged "homeFloor" with the element's source value.
		startWebInFrame(activity, action, paramMap, element.getSourceValue());
	}

	/**
	 * 首页楼层的 M 页，同上，带楼层的来源
	 */
	public static void toBrowserInFrameWithModel(MyActivity activity, String action, URLParamMap paramMap, HomeFloorModel model) {
		// The source is tagged "homeFloor" with the floor model's source value.
		startWebInFrame(activity, action, paramMap, model.getSourceValue());
	}

	private static void startWebInFrame(MyActivity activity, String action, URLParamMap paramMap, String sourceValue) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtras(webBundle(action, paramMap));
		intent.putExtra("source", new SourceEntity("homeFloor", sourceValue));
		activity.startActivityInFrame(intent);
	}

	/**
	 * 轮播图的 M 页：带轮播图（分享设置），在主框架中打开
	 */
	public void forwardWebActivity(MyActivity activity, String action, URLParamMap paramMap, Commercial commercial) {
		// Carries the commercial and no source extra.
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtras(webBundle(action, paramMap));
		intent.putExtra("commercial", commercial);
		activity.startActivityInFrame(intent);
	}

	/**
	 * 打开网址 url 的 M 页：screen 为 "screen_land" 时横屏；inFrame 时在主框架中打开
	 */
	public void forwardWebActivity(MyActivity activity, String action, String url, boolean inFrame, String screen) {
		URLParamMap paramMap = new URLParamMap();
		// The URL goes into the parameter map under "to".
		paramMap.put("to", url);
		// Any screen value other than "screen_land", null included, opens the portrait
		// WebActivity.
		Intent intent = new Intent(activity, "screen_land".equals(screen) ? WebActivityLandscape.class : WebActivity.class);
		intent.putExtras(webBundle(action, paramMap));
		if (inFrame) {
			activity.startActivityInFrame(intent);
		} else {
			// Outside the frame the plain startActivity is used.
			activity.startActivity(intent);
		}
	}

	/**
	 * The map is wrapped in a SerializableContainer under "urlParamMap", with the action under
	 * "urlAction"; receivers of all three web launchers read these keys.
	 */
	private static Bundle webBundle(String action, URLParamMap paramMap) {
		SerializableContainer container = new SerializableContainer();
		container.setMap(paramMap);
		Bundle bundle = new Bundle();
		bundle.putSerializable("urlParamMap", container);
		bundle.putString("urlAction", action);
		return bundle;
	}
}
