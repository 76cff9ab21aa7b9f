/*
 * Sets up the lottery library and routes users into it. initLottery stores the application context
 * and initializes login and click tracking. It must run before navigation, because the home screen
 * comes from LoginManager and the web path starts activities from the stored context.
 * gotoLotteryByType opens a native screen for known lottery types and otherwise requests a token,
 * then opens a web page built from it, logging a click in both cases.
 */
package com.jd.lottery.lib.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.TokenInfo;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.ZucaiActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.LotteryActivity;
import com.jd.lottery.lib.ui.lotteryhall.xinshishi.NewShiShiCaiActivity;

import java.net.URLEncoder;

/**
 * 公共的类<br/>
 * 标注公共变量<br/>
 */
public class LotteryCommon {
	private LotteryCommon() {
	}

	/**
	 * Application context shared by the static helpers; it stays null until initLottery receives a
	 * non-null context.
	 */
	static Context smAppContext = null;

	/**
	 * 初始化彩票业务中公共的功能。<br/>
	 *
	 * @param context 上下文
	 */
	public static void initLottery(Context context) {
		if (context == null) {
			return;
		}

		// Storing the application context rather than a possibly short-lived activity keeps the
		// static field from holding that activity alive.
		context = context.getApplicationContext();
		LotteryCommon.smAppContext = context;

		createSomeHoldContextManager(context);
		LoginManager.init(context);

		// 初始化埋点信息
		MaiDian.init(context);

	}

	/**
	 * 获取application级别的context信息<br/>
	 */
	public static Context getApplicationContext() {
		return LotteryCommon.smAppContext;
	}

	/**
	 * 彩票的主界面跳转<br/>
	 *
	 * @param context
	 */
	public static void gotoLotteryMain(Context context, Object referrer) {
		// NEW_TASK by default lets callers pass a non-activity context.
		gotoLotteryMain(context, referrer, Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * 彩票的主界面跳转<br/>
	 *
	 * @param context
	 */
	public static void gotoLotteryMain(Context context, Object referrer, int flags) {
		if (context != null) {
			Intent intent = LoginManager.getInstance().getMainHomeIntent(context);
			// setFlags replaces any flags already on the intent with the given value.
			intent.setFlags(flags);
			context.startActivity(intent);
		}
	}


	/**
	 * 按照彩种进入某个页面<br/>
	 *
	 * @param context
	 * @param type
	 */
	public static void gotoLotteryByType(Context context, LotteryType type, Object referrer) {
		gotoLotteryByType(context, type, referrer, Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * 按照彩种进入某个页面<br/>
	 *
	 * @param context
	 * @param type
	 */
	public static void gotoLotteryByType(final Context context, final LotteryType type, Object referrer, final int flags) {
		if (context == null || type == null) {
			return;
		}
		Intent intent = null;
		Class<?> targetClass = null;
		int typeID = 0;
		// Any type not listed here leaves intent null and takes the web path below.
		switch (type) {
			case DoubleColor:
			case DaLeTou:
			case QiXingCai:
			case PaiLieWu:
			case PaiLieSan:
			case Fucai3D:
				intent = LotteryActivity.getIntent(context, type);
				targetClass = LotteryActivity.class;
				break;
			case Zucai_HUNHE:
			case Zucai_NSP:
			case Zucai_RSP:
			case SHIJIEBEI:
				intent = ZucaiActivity.getIntent(context,
						context.getResources().getString(R.string.jingcaizuqiu));
				targetClass = ZucaiActivity.class;
				break;
			case NewShiCai:
				intent = NewShiShiCaiActivity.getIntent(context, PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5);
				targetClass = NewShiShiCaiActivity.class;
				break;
			default:
		}
		if (intent != null) {
			// The native path logs the target screen class; the web path below logs null in its
			// place.
			MaiDian.sendClickPoint(referrer, "", targetClass, "", "gotoLotteryByType", //
					LotteryMaiDianEvent.EventID.Lottery_LotteryID, type.toString(), null);
			intent.setFlags(flags);
			context.startActivity(intent);
		} else {
			// type 到 typeId的转换
			typeID = type.getValue();

			MaiDian.sendClickPoint(referrer, "", null, "", "gotoLotteryByType", //
					LotteryMaiDianEvent.EventID.Lottery_LotteryID, type.toString(), null);
			// The type's numeric value becomes the pick-page parameter; for a value of 5 the query
			// ends in pickType=5, and the whole address is later URL-encoded into the to
			// parameter.
			final String url = "http://caipiao.m.jd.com/pick/pick?pickType=" + typeID;
			RequestManager.getInstance(context).requestToken("lottery",//
					new RequestManager.SimpleRequestListener<TokenInfo>() {

						@Override
						public void onSuccess(TokenInfo tokenInfo) {
							String encodeUrl = URLEncoder.encode(url);
							Intent intent = NetworkUtil.webIntent(tokenInfo.url + "?tokenKey=" + tokenInfo.tokenKey + ""
									+ "&to=" + encodeUrl);
							// Starting from the stored application context needs NEW_TASK, so it
							// is always added; caller flags of 0 become just NEW_TASK.
							intent.setFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
							smAppContext.startActivity(intent);

						}
					});
		}
	}

	private static void createSomeHoldContextManager(Context context) {
		context.getSystemService(Context.AUDIO_SERVICE);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static void startStrictMode() {
		if (!isDebugMode()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
					.detectNetwork() // or .detectAll() for all detectable problems
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog()
					.penaltyDeath().build());
		}
	}

	private static boolean isDebugMode() {
		// Reads the debuggable flag of the stored context, so initLottery must have run first.
		return (smAppContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

}
