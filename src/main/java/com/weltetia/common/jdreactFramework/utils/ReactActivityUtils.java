/*
 * Opens screens built from downloadable React Native plugins. Each public start method points an
 * intent at its activity class and hands it, with a plugin name and a module name, to
 * startClassPluginActivity. That method checks module availability and the plugin's stored
 * download status, and may queue a download whose listener records "success" or "failed". It then
 * either launches through startReactActivity with the plugin's directory or falls back through
 * whenUnavailable. The static synchronized methods share the class lock, so these decisions do not
 * interleave across threads, while downloads finish later on their own.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.content.ActivityNotFoundException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeCommonActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeFlightOrderDetailActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeGamePropBuyActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeJShopMineActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativePaySucessActivity;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeSignRankingListActivity;
import com.weltetia.common.jdreactFramework.download.PluginListener;
import com.weltetia.common.jdreactFramework.download.PluginUpdateInfo;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.download.ReactNativeUpdateManager;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

public class ReactActivityUtils {

	private static final String TAG = "ReactNativeActivityUtils";

    public synchronized static void startJDReactRankListActivity(Context context, Bundle mBundle) {

        // The caller's bundle travels nested under "openAppParam" rather than as top-level extras.
        Intent mIntent = new Intent();
        mIntent.putExtra("openAppParam", mBundle);
        mIntent.setClass(context, JDReactNativeSignRankingListActivity.class);

        startClassPluginActivity(
        		context, JDReactNativeSignRankingListActivity.class,
				mIntent, "JDReactBundleAndroid", "RankList");
    }

    public synchronized static void starJDReactMovieHomeActivity(Context context, Intent data) {
        // The caller's intent is changed in place and reused as the launch intent, as in the other
        // methods that take an Intent.
        data.setClass(context, MovieActivity.class);
        startClassPluginActivity(
                context, MovieActivity.class,
                data, "JDReactBundleAndroid", "MovieHomePage");
    }
    
    public synchronized static void startJDReactPaySuccessActivity(Context context){
    	Intent mIntent = new Intent();
    	mIntent.setClass(context, JDReactNativePaySucessActivity.class);
    	
    	ReactActivityUtils
        .startClassPluginActivity(context, JDReactNativePaySucessActivity.class, mIntent,
        		"JDReactBundleAndroid", "PaySuccess");
    }

    public synchronized static void startJDReactNativeGamePropBuyActivity(Context context, Intent data) {
        data.setClass(context, JDReactNativeGamePropBuyActivity.class);
        startClassPluginActivity(
                context, JDReactNativeGamePropBuyActivity.class,
                data, "JDReactGamePropBuy", "JDReactGamePropBuy");
    }

    /**
     * 发现插件页；param为不带花括号的JSON片段，作为reactParams交给JS
     */
    public synchronized static void startJDReactNativeFaxianActivity(Context context, String param) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, JDReactNativeCommonActivity.class);
        mIntent.putExtra("modulename", "JDReactFaxian");
        mIntent.putExtra("appname", "JDReactFaxian");
        // Wraps the fragment into an object: param "\"id\":5" becomes "{\"id\":5}", and an empty
        // param gives "{}".
        mIntent.putExtra("param", "{" + param + "}");
        mIntent.putExtra("ishidden", true);
        startClassPluginActivity(
                context, JDReactNativeCommonActivity.class,
                mIntent, "JDReactFaxian", "JDReactFaxian");
    }

    public synchronized static void startJDReactFlightOrderDetailActivity(Activity activity, Intent data) {
        data.setClass(activity, JDReactNativeFlightOrderDetailActivity.class);
        startClassPluginActivity(
                activity, JDReactNativeFlightOrderDetailActivity.class,
                data, "JDReactFlightOrderDetail", "FlightOrderDetail");
    }

    public synchronized static void startJDReactJShopMineActivity(Activity activity, Intent data) {
        data.setClass(activity, JDReactNativeJShopMineActivity.class);
        startClassPluginActivity(
                activity, JDReactNativeJShopMineActivity.class,
                data, "JDReactShopMine", "JShopMine");
    }

	/**
	 * Fallback for any plugin that cannot be shown. The movie page opens its native activity with
	 * "available" set to false. Other modules open their backup URL in a web page, or show a long
	 * toast when no backup URL exists.
	 */
	private synchronized static void whenUnavailable(
			Context context, Class<?> clazz, Intent intent,
			String pluginName, String moduleName) {

		if ("MovieHomePage".equals(moduleName)) {
			intent.putExtra("available", false);
			// Requires context to be a BaseActivity; any other context makes this cast throw.
			final BaseActivity baseActivity = ((BaseActivity) context);
			baseActivity.startActivityInFrameWithNoNavigation(intent);

		} else {
			String backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl(moduleName);
			if (!TextUtils.isEmpty(backupUrl)) {
				// The backup page is opened from the tracker's context, not the caller's.
				ActivityTracker.init();
				CommonBridge.goToMWithUrl(ActivityTracker.getContext(), backupUrl);
			} else {
				ToastUtils.longToast(context.getApplicationContext(), "业务不可用");
			}
		}

	}

	public synchronized static void startClassPluginActivity(
			Context context, Class<?> clazz, Intent intent,
			final String pluginName, String moduleName) {

		try {

			if (!ReactModuleAvailabilityUtils.getModuleAvailability(moduleName)) {
				whenUnavailable(context, clazz, intent, pluginName, moduleName);
				return;
			}

			// Stored on the intent so that startReactActivity can read the plugin name back out.
			intent.putExtra("pluginName", pluginName);

			final String plugin = intent.getStringExtra("pluginName");
			String pluginStatus = ReactSharedPreferenceUtils.getDownLoadingStatus(plugin);

			// A completed download launches straight away with whatever version is on disk.
			if("success".equals(ReactSharedPreferenceUtils.getDownLoadingStatus(plugin))){
				startReactActivity(intent, context);
				return;
			} else {

				// A forced update never opens the current plugin. While a download is
				// "progressing" the fallback is shown; otherwise a download is queued and the
				// fallback is shown as well. The new version appears only after the listener
				// records "success" and the screen is requested again.
				if (ReactNativeUpdateManager.getInstance().isItForceUpdate(plugin)) {

					if (null != pluginStatus && pluginStatus.equals("progressing")) {
						whenUnavailable(context, clazz, intent, pluginName, moduleName);
						return;
					}
					ReactNativeUpdateManager.getInstance().addDownloadTask(plugin, new PluginListener() {

						@Override
						public void onDownloadProgressChanged(int progress) {

						}

						@Override
						public void onFinish(PluginUpdateInfo updateInfo) {

							ReactSharedPreferenceUtils.putDownLoadingStatus(plugin, "success");

						}

						@Override
						public void onFailure(String errMsg) {

							ReactSharedPreferenceUtils.putDownLoadingStatus(plugin, "failed");
						}
					});

					whenUnavailable(context, clazz, intent, pluginName, moduleName);
					return;
				}

				// Without a forced update, the existing plugin opens at once. A download is queued
				// only when none is marked "progressing", so a status of null or "failed" starts a
				// fresh one.
				if (null != pluginStatus && pluginStatus.equals("progressing")) {
					startReactActivity(intent, context);
				} else {
					ReactNativeUpdateManager.getInstance().addDownloadTask(plugin, new PluginListener() {

						@Override
						public void onDownloadProgressChanged(int progress) {

						}

						@Override
						public void onFinish(PluginUpdateInfo updateInfo) {

							ReactSharedPreferenceUtils.putDownLoadingStatus(plugin, "success");

						}

						@Override
						public void onFailure(String errMsg) {

							ReactSharedPreferenceUtils.putDownLoadingStatus(plugin, "failed");
						}
					});
					startReactActivity(intent, context);
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the checks falls back to whenUnavailable. That call is guarded too,
			// because it can throw as well, for example on the BaseActivity cast.
			try {
				whenUnavailable(context, clazz, intent, pluginName, moduleName);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A launch happens only when ReactNativeFileManager resolves a directory for the plugin; that
	 * path is passed as "pluginPath". Otherwise the call only logs and starts nothing. A missing
	 * activity declaration is caught and printed.
	 */
	public static void startReactActivity(Intent intent, Context context) {

		String pluginName = intent.getStringExtra("pluginName");
		PluginVersion pluginVersion = ReactNativeFileManager.getPluginDir(pluginName);
		if (pluginVersion != null && pluginVersion.getPluginDir() != null) {
			Log.d(TAG, "The plugin path is " + pluginVersion.getPluginDir());
			intent.putExtra("pluginPath", pluginVersion.getPluginDir());

			try {
				context.startActivity(intent);
			}catch (ActivityNotFoundException e){
				e.printStackTrace();
			}
		} else {
			Log.e("ReactActivityUtils", "ReactNative directory no preinstalled plugin, can not start!!!");
		}
	}
}
