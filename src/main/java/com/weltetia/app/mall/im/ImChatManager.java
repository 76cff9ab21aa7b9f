package com.weltetia.app.mall.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkJimiHelper;

/**
 * Hands the chat intents that IMForwardActivity receives on to the chat pages: the Jimi assistant
 * (ACTION_JIMI) or a DongDong chat (ACTION_DONGDONG), with the intent's extras as the page's
 * parameters, and tells the callback whether the page opened.
 */
public class ImChatManager
{
	public static final String ACTION_JIMI = "com.weltetia.app.mall.im.JIMI";
	public static final String ACTION_DONGDONG = "com.weltetia.app.mall.im.DONGDONG";
	private static ImChatManager instance;

	public synchronized static ImChatManager getInstance()
	{
		if (instance == null) {
			instance = new ImChatManager();
		}
		return instance;
	}

	public void handleJimiIntent(Context context, Intent intent, ImIntentCallback callback)
	{
		Bundle parameters = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		callback.onIntentHandled(DeeplinkJimiHelper.getInstance().startJimiActivity(context, parameters));
	}

	public void handleDongdongIntent(Context context, Intent intent, ImIntentCallback callback)
	{
		// The chat keeps the signed-in user's pin with the extras; an intent with no extras opens nothing.
		DDParameterBuilder builder = DDParameterBuilder.convertFromWebParameter(intent.getExtras());
		callback.onIntentHandled(builder != null && DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle()));
	}
}
