/*
 * Single shared helper for chat entry points. It builds parameter bundles and hands them to the
 * deep-link chat helper for logout, for opening the signed-in user's chat, or for opening from a
 * web-style bundle. It also holds one pending result listener and one pending message listener,
 * and each is delivered at most once.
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

public class ImManager
{
	private static ImManager instance;
	private static final String TAG = ImManager.class.getSimpleName();
	private ResultListener resultListener;
	private MessageListener messageListener;
	private Boolean isCanUseJimiIm;
	public static final HashMap<String,Boolean> switchCache = new HashMap<String, Boolean>();
	/** 页面类名对应其是否正在前台显示 */
	public static final HashMap<String,Boolean> runningActivities = new HashMap<String, Boolean>();

	/**
	 * Creates the single instance lazily; being synchronized, concurrent first calls cannot create
	 * two.
	 */
	public synchronized static ImManager getInstance()
	{
		if (instance == null) {
			instance = new ImManager();
		}
		return instance;
	}

	public void logoutIMService(Context context){
		if(Log.D){
			Log.d(TAG, " -->> logoutIMService");
		}
		// Logout sends something only when the cached flag is on, context is non-null and
		// deep-link switch 4 is open.
		if(isJimiImEnabled() && context != null && DeepLinkSwitch.getInstance().isSwitchOpen(4L)){
			DDParameterBuilder parameterBuilder = DDParameterBuilder.generateWithoutPin();
			parameterBuilder.addFrom("com.jd.start.jd.im.dd.logout");
			DeeplinkDongDongHelper.getInstance().startDongDong(context, parameterBuilder.getBundle());
		}
	}

	/**
	 * Opens the signed-in user's chat (once the chat plug-in is installed); with no user nothing opens.
	 */
	public void openIM(Context context) {
		DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
		if (context != null && builder != null) {
			DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle());
		}
	}

	public static void openDongDongFromBundle(Bundle bundle) {
		String entry = bundle.getString("entry");
		// An existing "from" is kept. Otherwise a non-empty entry is logged as a click and sets
		// one source tag, and an empty entry sets another. The caller's bundle is modified.
		if (TextUtils.isEmpty(bundle.getString("from"))) {
			if (!TextUtils.isEmpty(entry)) {
				// Calls getClass on the current tracked activity, so a null one throws here.
				JDMtaUtils.onClick(ActivityTracker.getInstance().getCurrentMyActivity(), entry, ActivityTracker.getInstance().getCurrentMyActivity().getClass().getName());
				bundle.putString("from","com.jd.start.dd.entryask");
			} else {
				bundle.putString("from", "com.jd.start.dd.m.productask");
			}
		}
		DDParameterBuilder builder = DDParameterBuilder.convertFromWebParameter(bundle);
		if (builder != null) {
			DeeplinkDongDongHelper.getInstance().startDongDong(ActivityTracker.getInstance().getCurrentMyActivity(), builder.getBundle());
		}
	}

	/**
	 * Delivers to the pending listener once and then clears it, so a second call does nothing.
	 */
	public synchronized void dispatchResult(int result)
	{
		if (resultListener != null)
		{
			resultListener.onResult(result);
			resultListener = null;
		}
	}

	/**
	 * The same one-shot delivery as dispatchResult, applied to messages.
	 */
	public synchronized void dispatchMessage(IpcTransferMessage message)
	{
		if (messageListener != null)
		{
			messageListener.onMessage(message);
			messageListener = null;
		}
	}

	public interface ResultListener
	{
		void onResult(int result);
	}

    public interface MessageListener
    {
        public void onMessage(IpcTransferMessage message);
    }

	private boolean isJimiImEnabled(){
		// Reads the "useJimiIm" preference only on first use, with "1" as the default; later
		// preference changes go unseen.
		if (isCanUseJimiIm == null) {
			isCanUseJimiIm = TextUtils.equals(CommonUtil.getStringFromPreference("useJimiIm", "1"), "1");
		}

		return isCanUseJimiIm;
	}
}
