package com.weltetia.common.message;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 个人消息（消息中心等频道）的未读状态。
 * 请求 redPoint 时带上各频道最后阅读时间（channels，按用户存在本地）；返回的 channels 对象里每个频道
 * {num, redDot} 解析成 PersonalMessageChannel，再通知登记的观察者。
 * 阅读某频道后 updateLastReadNotice 把时间报给服务端（msgReadTime），以服务端返回的 timeStamp 记为该频道的最后阅读时间。
 */
public class PersonalMessageManager {

	private static final String TAG = "PersonalMessageManager";

	static final String FUNCTION_ID_RED_POINT = "redPoint";
	static final String FUNCTION_ID_READ_TIME = "msgReadTime";

	private static PersonalMessageManager instance;

	/** 当前用户，频道阅读时间按它存取 */
	static String mPin;
	/** 频道 -> 最后阅读时间 */
	static JSONObject channelMap;

	private static final Map<String, PersonalMessageChannel> messageMap = new HashMap<String, PersonalMessageChannel>();
	private static final List<PersonalMessageObserver> observers = new ArrayList<PersonalMessageObserver>();

	private PersonalMessageManager() {
	}

	/**
	 * 换了用户时重新读取该用户的频道阅读时间
	 */
	public static synchronized PersonalMessageManager getInstance(String loginName) {
		if (instance == null) {
			instance = new PersonalMessageManager();
		}
		setUserName(loginName);
		return instance;
	}

	public static synchronized void setUserName(String loginName) {
		String pin = loginName == null ? "" : loginName;
		if (!pin.equals(mPin)) {
			mPin = pin;
			channelMap = null;
			synchronized (messageMap) {
				messageMap.clear();
			}
		}
	}

	static void initChannelMap(String pin) {
		String saved = RedPointParamStore.getRedPointParams(pin == null ? "" : pin);
		JSONObject map = null;
		if (!TextUtils.isEmpty(saved)) {
			try {
				map = new JSONObject(saved);
			} catch (JSONException e) {
				if (Log.D) {
					Log.d(TAG, "bad saved channels: " + saved);
				}
			}
		}
		channelMap = map != null ? map : new JSONObject();
	}

	static void saveRedPointLocalParams(JSONObject map) {
		RedPointParamStore.setRedPointParams(mPin == null ? "" : mPin, map.toString());
	}

	public static void registPersonalMessageObserver(PersonalMessageObserver observer) {
		synchronized (observers) {
			if (observer != null && !observers.contains(observer)) {
				observers.add(observer);
			}
		}
	}

	public static void deregisterPersonalMessageObserver(PersonalMessageObserver observer) {
		synchronized (observers) {
			observers.remove(observer);
		}
	}

	/**
	 * 请求各频道未读状态，返回后通知观察者
	 */
	public static void requestPersonalMessage(HttpGroup httpGroup) {
		if (httpGroup == null) {
			return;
		}
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId(FUNCTION_ID_RED_POINT);
		setting.setEffect(0);
		setting.setNotifyUser(false);
		setting.setListener(new PersonalMessageRequestListener(true));
		httpGroup.add(setting);
	}

	/**
	 * 记下频道 channel 在 time 被阅读：本地先清掉它的未读，再报给服务端
	 */
	public static void updateLastReadNotice(String channel, long time, HttpGroup httpGroup) {
		if (TextUtils.isEmpty(channel)) {
			return;
		}
		synchronized (messageMap) {
			messageMap.remove(channel);
		}
		if (httpGroup == null) {
			return;
		}
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId(FUNCTION_ID_READ_TIME);
		setting.putJsonParam("channel", channel);
		setting.putJsonParam("timeStamp", time);
		setting.setEffect(0);
		setting.setNotifyUser(false);
		setting.setListener(new ChannelTimestampListener(channel));
		httpGroup.add(setting);
	}

	/**
	 * 返回的 channels：{频道: {num, redDot}}
	 */
	static void parsePersonalMessage(JSONObject json) {
		JSONObject channels = json.optJSONObject("channels");
		Map<String, PersonalMessageChannel> parsed = new HashMap<String, PersonalMessageChannel>();
		if (channels != null) {
			Iterator<String> keys = channels.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONObject item = channels.optJSONObject(key);
				if (item != null) {
					parsed.put(key, new PersonalMessageChannel(key, item));
				}
			}
		}
		synchronized (messageMap) {
			messageMap.clear();
			messageMap.putAll(parsed);
		}
	}

	static void notifyObservers() {
		List<PersonalMessageObserver> targets;
		synchronized (observers) {
			targets = new ArrayList<PersonalMessageObserver>(observers);
		}
		Map<String, PersonalMessageChannel> snapshot;
		synchronized (messageMap) {
			snapshot = Collections.unmodifiableMap(new HashMap<String, PersonalMessageChannel>(messageMap));
		}
		for (PersonalMessageObserver observer : targets) {
			observer.onPersonalMessageReceived(snapshot);
		}
	}
}
