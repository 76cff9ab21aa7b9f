/*
 * Static entry points that send each mall operation through one shared IMallCore, whose calls can
 * throw RemoteException. The launch helpers read a package name and a class name from
 * mallCore.getMallName() and build explicit intents from them. The other methods pass their
 * arguments straight through and turn a RemoteException into a printed stack trace and a fallback
 * of false, null or an empty string. setMallCore must run first, since every other method uses the
 * field with no null check.
 */
package com.weltetia.app.mall.framework;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.weltetia.common.entity.SourceEntity;

public class MallHelper {

	/**
	 * Shared by all static methods; until setMallCore runs it is null, and any other call then
	 * throws NullPointerException.
	 */
	private static IMallCore mallCore;

	public static void setMallCore(IMallCore mallCore) {
		MallHelper.mallCore = mallCore;
	}

	public static void startMainFrameActivity(Activity activity) {
		if (activity != null) {
			Intent intent = new Intent();
			try {
				intent.setComponent(new ComponentName(mallCore.getMallName()
						.getPackageName(), mallCore.getMallName()
						.getMainFrameActivityName()));
				activity.startActivity(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void startProductDetailActivity(Activity activity, Long sku,
			String title, String src) {
		// A missing activity or sku ends the call silently; sku is a Long, so this check also
		// keeps putLong's unboxing from failing.
		if (activity == null || sku == null)
			return;

		Bundle bundle = new Bundle();
		bundle.putLong("id", sku);
		// An empty title is left out of the bundle rather than stored as an empty string.
		if (!TextUtils.isEmpty(title))
			bundle.putString("title", title);
		// src is wrapped with the fixed type "story" and sent under the "source" extra.
		SourceEntity sourceEntity = new SourceEntity("story", src);

		Intent intent = new Intent();
		try {
			intent.setComponent(new ComponentName(mallCore.getMallName()
					.getPackageName(), mallCore.getMallName()
					.getDetailActName()));
		} catch (RemoteException e) {
			e.printStackTrace();
			// Without both names no component can be built, so nothing is started.
			return;
		}
		intent.putExtras(bundle);
		intent.putExtra("source", sourceEntity);
		activity.startActivity(intent);
	}

	public static Class getProductDetailClass() {
		Class clazz = null;
		try {
			// Returns null if the name lookup fails or no class with that name can be loaded.
			clazz = Class.forName(mallCore.getMallName().getDetailActName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return clazz;
	}

	public static void executeLoginRunnable(Activity activity,
			IMallComeBack runnable) throws RemoteException {

		// The current time in milliseconds, as text, pairs the login screen with this callback: it
		// goes out in the "KEY" extra, and the same string registers the runnable.
		String key = System.currentTimeMillis() + "";
		ComponentName componentName = null;
		try {
			componentName = new ComponentName(mallCore.getMallName()
					.getPackageName(), mallCore.getMallName()
					.getLoginActName());
		} catch (RemoteException e) {
			e.printStackTrace();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("KEY", key);
		intent.setComponent(componentName);
		// The runnable is registered before the activity starts; a RemoteException here is not
		// caught and reaches the caller, which is why the method declares it.
		mallCore.putRunnable(runnable, key);
		activity.startActivity(intent);
	}

	public static boolean saveHistroy(String sku) {
		try {
			return mallCore.saveHistroy(sku);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean hasLogin() {
		try {
			return mallCore.hasLogin();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Hands the callback straight to the core; no login screen is launched from here.
	 */
	public static void executeLoginRunnable(IMallComeBack runnable) {
		try {
			mallCore.executeLoginRunnable(runnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static String[] getBrowsedShopingId(int page, int pageSize) {
		String[] result = null;
		try {
			result = mallCore.getBrowsedShopingId(page, pageSize);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String[] getHistroy() {
		String[] result = null;
		try {
			result = mallCore.getHistroy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void putRunnable(IMallComeBack runnable, String key) {
		try {
			mallCore.putRunnable(runnable, key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void onJMAEvent(String functionId, String params) {
		try {
			mallCore.onJMAEvent(functionId, params);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void request(MallHttpSetting httpSetting,
			IMallHttpListener listener) {
		try {
			mallCore.request(httpSetting, listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static String getAddFragmentClassName() {
		// Stays the empty string when the remote call fails.
		String name = "";
		try {
			name = mallCore.getMallName().getAddFragmentName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return name;
	}
	
	public static String getPhizFragmentClassName() {
		String name = "";
		try {
			name = mallCore.getMallName().getPhizFragmentName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return name;
	}

	public static String getPhizManageClassName() {
		String name = "";
		try {
			name = mallCore.getMallName().getPhizManageName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return name;
	}
}
