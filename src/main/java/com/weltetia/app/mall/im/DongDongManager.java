/*
 * Lazily created singleton for chat entry points. logout starts the chat service with a logout
 * source when a cached preference flag and a deep-link switch allow it. startDongDong fills in a
 * default source on the caller's bundle, then launches chat over the activity ActivityTracker
 * currently tracks. clearListener and resetHandler only null the stored fields, under the instance
 * lock.
 */
package com.weltetia.app.mall.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;

public class DongDongManager {

	private static final String TAG = DongDongManager.class.getSimpleName();
	private static DongDongManager instance;
	public static final HashMap<String, Boolean> sessionStates = new HashMap<String, Boolean>();
	private Boolean isCanUseJimiIm;
	private ConnectionListener listener;
	private MessageListener handler;

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public static synchronized DongDongManager getInstance() {
		if (instance == null) {
			instance = new DongDongManager();
		}
		return instance;
	}

	/** 注销IM服务 */
	public final void logout(final Context context) {
		if (Log.D) {
			Log.d(TAG, " -->> logoutIMService");
		}
		// The flag is read from preferences on the first call and then cached, so later preference
		// changes are not seen by this instance.
		if (isCanUseJimiIm == null) {
			isCanUseJimiIm = TextUtils.equals(CommonUtil.getStringFromPreference("useJimiIm", "1"), "1");//默认返回 1
		}
		// All three conditions must hold: the cached flag, a non-null context, and switch 4L being
		// open.
		if (isCanUseJimiIm && context != null && DeepLinkSwitch.getInstance().isSwitchOpen(4L)) {
			DDParameterBuilder builder = DDParameterBuilder.generateWithoutPin();
			builder.addFrom("com.jd.start.jd.im.dd.logout");
			DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle());
		}
	}

	public static void startDongDong(Bundle bundle) {
		String entry = bundle.getString("entry");
		String from = bundle.getString("from");
		// Only an empty from is filled, and the caller's bundle is modified. A non-empty entry is
		// first reported as a click and then selects the first source. Otherwise the second source
		// is used: for example, with entry and from both absent, from becomes
		// com.jd.start.dd.m.productask.
		if (TextUtils.isEmpty(from)) {
			if (!TextUtils.isEmpty(entry)) {
				// The current activity is looked up twice and must be non-null for the class name
				// lookup.
				JDMtaUtils.onClick(ActivityTracker.getInstance().getCurrentMyActivity(), entry, ActivityTracker.getInstance().getCurrentMyActivity().getClass().getName());
				bundle.putString("from", "com.jd.start.dd.entryask");
			} else {
				bundle.putString("from", "com.jd.start.dd.m.productask");
			}

		}
		DDParameterBuilder builder = DDParameterBuilder.convertFromWebParameter(bundle);
		// When the conversion returns null, no chat is started.
		if (builder != null) {
			DeeplinkDongDongHelper.getInstance().startDongDong(ActivityTracker.getInstance().getCurrentMyActivity(), builder.getBundle());
		}
	}

	public interface ConnectionListener {

	}

	public interface MessageListener {
	}

	/**
	 * 清除监听器
	 */
	public final synchronized void clearListener(int actType) {
		if (listener != null) {
			listener = null;
		}
	}

	/**
	 * 清除Handler
	 */
	public final synchronized void resetHandler(final IpcTransferMessage intent) {
		if (handler != null) {
			handler = null;
		}
	}

}
