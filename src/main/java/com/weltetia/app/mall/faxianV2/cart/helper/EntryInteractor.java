/*
 * Builds the body of a red-dot (new content) request for the discovery entries and applies the
 * server's reply. One shared instance keeps notifyMap, which handleRedDotResponse fills per
 * channel. On a later request buildRedDotParams reads the map's keys to choose which channels and
 * stored times to send, so a request made before any reply sends a fixed default channel list.
 * loadRedDot only queues the request; its RedDotListener calls appendGeoParams and
 * buildRedDotParams once the request is ready, then passes the reply back to handleRedDotResponse.
 * Handling a reply also stores the server time and may switch on the navigation bar's discovery
 * dot.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianNotifyEntity;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.StoryPrefsUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryInteractor extends BaseInteractor {
	/**
	 * Volatile, so that a thread which sees the unlocked non-null check in getInstance also sees a
	 * fully constructed object.
	 */
	private static volatile EntryInteractor instance = null;
	/**
	 * Keyed by the channel name from each reply. Entries are only added or replaced, never removed
	 * here, so once a channel has appeared it is sent on every later request.
	 */
	private ConcurrentHashMap<String,FaxianNotifyEntity> notifyMap;
	{
		notifyMap=new ConcurrentHashMap<>();
	}


	/**
	 * Read only by handleRedDotResponse, to decide whether a "discoveryupdate" of 1 may show the
	 * navigation dot.
	 */
	private static boolean isFaxianRedHotAllowed(){
		if (NavigationBarHelper.getInstance().getNavigationInfo(2).redDotDisabled) {
			return false;
		}
		return true;
	}

	/**
	 * The first check runs without a lock, so calls after creation never lock. initInstance checks
	 * again under the class lock, so two racing first callers still create only one instance.
	 */
	public static EntryInteractor getInstance() {
		if (instance == null) {
			initInstance();
		}
		return instance;
	}

	private static synchronized void initInstance(){
		if(instance==null){
			instance=new EntryInteractor();
		}
	}

	/**
	 * No parameters are set here. RedDotListener adds them in onReady. fromHome decides whether
	 * "discoverytime" is sent and whether the reply is handled directly or posted as an event.
	 */
	public void loadRedDot(final boolean fromHome) {
		if (Log.D) {
			Log.d("FaxianEntryInteractor", "loadRedDot in");
		}
		HttpSetting setting = new HttpSetting();
		setting.setFunctionId("jdDiscoveryRedPoint");
		setting.setHost(Configuration.getPortalHost());
		setting.setPost(true);
		setting.setEffect(0);
		setting.setListener(new RedDotListener(this,fromHome));
		HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
	}



	/**
	 * Returns "channels" (JSON array text), "applogin" and "uuid". Each known notifyMap key
	 * becomes one channel object, usually with a "lastTime" read from preferences, where an unset
	 * value is sent as "0". A key that matches no branch still adds an empty object to the array.
	 */
	public ConcurrentHashMap<String, String> buildRedDotParams() {
		ConcurrentHashMap<String, String> appendMap=new ConcurrentHashMap<>();
		JSONArray channels = new JSONArray();
		String channelsString = "";
		if(!notifyMap.isEmpty()){
			for (Map.Entry<String,FaxianNotifyEntity> notifyEntry:notifyMap.entrySet()){
				JSONObject channelObj = new JSONObject();
				try {
					final String channelKey=notifyEntry.getKey();
					if (channelKey.equals("story")) {
						channelObj.put("channel", channelKey);
						String lasttime = "";
						// Catching these errors means that if StoryPrefsUtil cannot be loaded,
						// lasttime stays empty and the story channel falls back to "0".
						try {
							lasttime = StoryPrefsUtil.getString("story_lastest_pubTime");
						} catch (VerifyError e) {
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story lasttime VerifyError ");
							}
						} catch (NoClassDefFoundError e) {
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story lasttime NoClassDefFoundError ");
							}
						}
						if (TextUtils.isEmpty(lasttime)) {
							channelObj.put("lastTime", "0");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story lasttime is null or empty");
							}
						} else {
							channelObj.put("lastTime", lasttime);
						}
						String lastReadNotice = "";
						try {
							lastReadNotice = StoryPrefsUtil.getString("notice_lastest_pubTime");
						} catch (VerifyError e) {
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story lastReadNotice VerifyError ");
							}
						} catch (NoClassDefFoundError e) {
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story lastReadNotice NoClassDefFoundError ");
							}
						}
						if (TextUtils.isEmpty(lastReadNotice)) {
							// An unset notice time is sent as "1", not "0" as for the other times.
							channelObj.put("lastReadNotice", "1");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> story notice lastReadNotice is null or empty");
							}
						} else {
							channelObj.put("lastReadNotice", lastReadNotice);
						}

					} else if (channelKey.equals("activity")) {
						channelObj.put("channel", channelKey);
						final SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
						String lasttime = sharedPreferences.getString("FAXIAN_ACTIVITIES_UPDATETIME", "");
						if (TextUtils.isEmpty(lasttime)) {
							channelObj.put("lastTime", "0");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> activities lasttime is null or empty");
							}
						} else {
							channelObj.put("lastTime", lasttime);
						}
					}
					else if (channelKey.equals("appcenter")) {
						channelObj.put("channel", channelKey);
						final SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
						String lasttime = sharedPreferences.getString("APP_CENTER_UPDATETIME", "");
						if (TextUtils.isEmpty(lasttime)) {
							channelObj.put("lastTime", "0");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> activities lasttime is null or empty");
							}
						} else {
							channelObj.put("lastTime", lasttime);
						}
					}

					else if (channelKey.equalsIgnoreCase("nicegoods")) {
						channelObj.put("channel", channelKey);
						final SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
						String lasttime = sharedPreferences.getString("GOOD_STUFF_UPDATETIME", "");
						if (TextUtils.isEmpty(lasttime)) {
							channelObj.put("lastTime", "0");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> activities lasttime is null or empty");
							}
						} else {
							channelObj.put("lastTime", lasttime);
						}
					}
					else if (channelKey.equalsIgnoreCase("inventory")) {
						channelObj.put("channel", channelKey);
						final SharedPreferences sharedPreferences= CommonUtil.getJdSharedPreferences();
						String lasttime = sharedPreferences.getString("INVENTORY_UPDATETIME", "");
						if (TextUtils.isEmpty(lasttime)) {
							channelObj.put("lastTime", "0");
							if(Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> activities lasttime is null or empty");
							}
						} else {
							channelObj.put("lastTime", lasttime);
						}
					}
					else if (channelKey.equals("guangguang")) {// 广逛cookie
						channelObj.put("channel", channelKey);
						String cookieString = CommonUtil.getJdSharedPreferences().getString("GUANGGUANG_UPDATETIME", "");
						if (Log.D) {
							Log.d("FaxianEntryInteractor", " loadEntryList -->> guangguang cookie : " + cookieString);
						}
						if (cookieString == null || cookieString.length() == 0) {
							JSONArray subchannel = new JSONArray();
							channelObj.put("lastTime", "0");
							channelObj.put("subchannel", subchannel);
							if (Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> onEnd . subchannel is null or empty!");
							}
						} else {
							// The cookie is URL-decoded and split on "|". One part with commas
							// gives subchannel entries and lastTime "0". One part without commas
							// is parsed as a numeric lastTime. Two parts give a time and a comma
							// list, for example "1500|a,b" gives lastTime 1500 and subchannel
							// ["a","b"]. More than two parts fall back to the defaults.
							String cookie = URLDecoder.decode(cookieString);
							String[] split = cookie.split("\\|");
							if (split.length == 1) {
								JSONArray subchannel = new JSONArray();
								if (split[0].contains(",")) {
									String[] sub_split = split[0].split(",");
									for (int i = 0; i < sub_split.length; i++) {
										subchannel.put(sub_split[i]);

									}
									channelObj.put("lastTime", "0");
									channelObj.put("subchannel", subchannel);
									if (Log.D) {
										Log.d("FaxianEntryInteractor", " loadEntryList -->> onEnd . subchannel length is 1 . [subchannel]");
									}
								} else {

									// A non-numeric value throws NumberFormatException, which the
									// JSONException handler below does not catch, so it leaves the
									// method.
									channelObj.put("lastTime", Long.parseLong(split[0]));
									channelObj.put("subchannel", subchannel);
									if (Log.D) {
										Log.d("FaxianEntryInteractor", " loadEntryList -->> onEnd . subchannel length is 1 . [lastTime]");
									}
								}
							} else if (split.length > 2) {
								JSONArray subchannel = new JSONArray();
								channelObj.put("lastTime", "0");
								channelObj.put("subchannel", subchannel);
								if (Log.D) {
									Log.d("FaxianEntryInteractor", " loadEntryList -->> onEnd . subchannel length bigger than 2");
								}
							} else {
								long lastTime = Long.parseLong(split[0]);
								JSONArray subchannel = new JSONArray();
								String[] sub_split = split[1].split(",");
								for (int i = 0; i < sub_split.length; i++) {
									subchannel.put(sub_split[i]);

								}
								channelObj.put("lastTime", lastTime);
								channelObj.put("subchannel", subchannel);
							}

						}

					} else if (channelKey.equals("littlebing")) {
						channelObj.put("channel", channelKey);
						Long lastTime = CommonUtil.getJdSharedPreferences().getLong("bing_chat_last_time", 0);
						if (lastTime == null) {
							channelObj.put("lastTime", "0");
							if (Log.D) {
								Log.d("FaxianEntryInteractor", " loadEntryList -->> xiaobing lasttime is null or empty");
							}
						} else {
							// Sent as a string. getLong yields 0 when the key is unset.
							channelObj.put("lastTime", "" + lastTime);
						}

					} else if (channelKey.equals("storetrend")) {
						// storetrend carries only its name, with no time.
						channelObj.put("channel", channelKey);
					}
					channels.put(channelObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			channelsString=channels.toString();
		}else {
			if(Log.D){
				Log.d("FaxianEntryInteractor", " handleRedDotResponse first time!");
			}
			String lasttime = "0";
			try {
				lasttime = StoryPrefsUtil.getString("story_lastest_pubTime");
			} catch (VerifyError e) {
				e.printStackTrace();
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			lasttime = TextUtils.isEmpty(lasttime) ? "0" : lasttime;
			Long littlebingtime = CommonUtil.getJdSharedPreferences().getLong("bing_chat_last_time", 0);
			if (littlebingtime == null) {
				littlebingtime = 0L;
			}
			// 首次请求时, 要确认广广的参考字段。
			String cookieString = CommonUtil.getJdSharedPreferences().getString("GUANGGUANG_UPDATETIME", "");
			if (Log.D) {
				Log.d("FaxianEntryInteractor", " loadEntryList -->> guangguang cookie : " + cookieString);
			}
			long lastTime = 0;
			if (cookieString == null || cookieString.length() == 0) {
				lastTime = 0;
			} else {
				String cookie = URLDecoder.decode(cookieString);
				String[] split = cookie.split("\\|");

				// Only the two-part "time|subchannels" form supplies a time here. Every other form
				// gives 0, and the subchannel list is always sent empty.
				if (split.length == 2) {
					lastTime = Long.parseLong(split[0]);
				} else {
					lastTime = 0;
				}
			}
			// These times are numbers, not strings as in the branch above. A non-numeric stored
			// story time makes Long.parseLong throw.
			channelsString = "[{\"channel\":\"story\",\"lastTime\":" + Long.parseLong(lasttime) + "}, "
					+ "{\"channel\":\"guangguang\",\"lastTime\":" + lastTime + ",\"subchannel\":[]}, " +
					"{\"channel\":\"storetrend\"},{\"channel\":\"nicegoods\"},{\"channel\":\"inventory\"}," + "{\"channel\":\"littlebing\"," + "\"lastTime\":" + littlebingtime + "}" + "]";
		}
		String wjkey = SafetyManager.getCookies();
		String applogin="";
		if (!TextUtils.isEmpty(wjkey)) {
			// applogin is the text after "=" only when the cookie string splits into exactly two
			// parts. For example, "k=v" gives "v", and anything else leaves it empty.
			String[] cookiestring = wjkey.split("=");
			if (cookiestring.length == 2) {
				applogin = cookiestring[1];
			}
		}
		appendMap.put("channels",channelsString);
		appendMap.put("applogin", applogin);
		appendMap.put("uuid", StatisticsReportUtil.readDeviceUUID());
		return appendMap;
	}



	/**
	 * return channellist
	 */
	public List<FaxianEntryEntity> handleRedDotResponse(JSONObjectProxy jsonObject, List<FaxianEntryEntity> entryList,final boolean fromHome){
		// Returns null only for a null reply. Any other reply returns the given entryList, which
		// may itself be null, updated in place. Only code "0" with a non-empty "data" array
		// changes any state.
		if(jsonObject==null){
			return null;
		}
		if(Log.D){
			Log.d("FaxianEntryInteractor", " handleRedDotResponse jsonObject -->> " + jsonObject);
		}
		boolean success = jsonObject.optString("code").equals("0");
		if (success) {
			JSONArrayPoxy json_array = jsonObject.getJSONArrayOrNull("data");
			if (json_array != null && json_array.length() != 0) {

				for (int i = 0; i < json_array.length(); i++) {
					JSONObjectProxy obj = json_array.getJSONObjectOrNull(i);

					if (obj != null) {
						// notification is 0 when "notificationIterm" or its "icon" is missing, and
						// 1 when an icon string is present, even if empty. The icon is kept only
						// when it is non-empty.
						FaxianNotifyEntity notifyEntity = new FaxianNotifyEntity();
						notifyEntity.channel = obj.optString("channel");
						notifyEntity.level = obj.optInt("level");
						JSONObjectProxy notification = obj.getJSONObjectOrNull("notificationIterm");

						if (notification == null) {
							notifyEntity.notification = 0;
						}

						else {
							String iconString = notification.getStringOrNull("icon");
							if (iconString == null) {
								notifyEntity.notification = 0;
							} else {
								if (TextUtils.isEmpty(iconString)) {
									notifyEntity.notification = 1;
								} else {
									notifyEntity.notification = 1;
									notifyEntity.notificationIcon = iconString;
								}
							}
						}
						// A repeated channel in the same reply replaces the earlier entry, and a
						// missing channel is stored under optString's default key.
						notifyMap.put(notifyEntity.channel,notifyEntity);
					}
				}

				// Read back by RedDotListener as "discoverytime" on home requests. A reply without
				// "time" stores 0.
				long commitTime = jsonObject.optLong("time");
				SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
				sharedPreferences.edit().putLong("FAXIAN_LAST_UPDATE_TIME", commitTime).commit();
				if(Log.D){
					if(entryList!=null){
						Log.d("FaxianEntryInteractor", " entryList.size : " + entryList.size());
					}
				}
				// The label lets a match in the inner loop skip straight to the next entry.
				// Entries with no matching channel keep their previous notification values.
				pulse:
				for(int i=0;entryList!=null&&i<entryList.size();i++){
					if (entryList.get(i) instanceof FaxianEntryEntity) {
						// 接下去分析数据
						final String channelKey=entryList.get(i).channelName;
						if(notifyMap ==null){
							break;
						}
						for (Map.Entry<String,FaxianNotifyEntity> entryEntry: notifyMap.entrySet()){
							if (entryEntry.getKey().equals(channelKey)) {
								entryList.get(i).notification = entryEntry.getValue().notification;
								entryList.get(i).notificationIcon =entryEntry.getValue().notificationIcon;
								continue pulse;
							}
						}
					}
				}
				// 处理导航栏的发现红点标志
				final int menuCode=jsonObject.optInt("discoveryupdate");
				if(Log.D){
					Log.d("FaxianEntryInteractor", " validateFaxianIcon . showFaxianRedHot : " + isFaxianRedHotAllowed() + " | isFromHome : " + fromHome + " | faxianRedDot : " + menuCode);
				}
				if(isFaxianRedHotAllowed()&&fromHome) {
					if (menuCode == 1) {
						// 需要显示已更新
						MainFrameActivity.setFaxianRedDotVisible(true);
					}
				}
				return entryList;
			}
		}
		return entryList;
	}

	@Override
	public void cancleIO() {

	}

	@Override
	public void clearState(int state) {

	}


	/**
	 * append geo parameter
	 */

	final void appendGeoParams(HttpGroup.HttpSettingParams setting){
		// Adds "geo", with LocManager's longitude and latitude as strings, and "poz", the object
		// RedDotListener.onEnd saved from an earlier reply. A stored poz that fails to parse is
		// left out.
		JSONObject locObj= new JSONObject();
		try {
			locObj.put("lng",""+ LocManager.longi);
			locObj.put("lat",""+ LocManager.lati);
		}catch (JSONException e){
			e.printStackTrace();
		}
		setting.putJsonParam("geo",locObj);
		// poz 参数
		final SharedPreferences  sharedPreferences = CommonUtil.getJdSharedPreferences();
		String pozValue = sharedPreferences.getString("FAXIAN_POZ", "");
		if (!TextUtils.isEmpty(pozValue)) {
			JSONObject pozObj = null;
			try {
				pozObj = new JSONObject(pozValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (pozObj != null) {
				setting.putJsonParam("poz", pozObj);
			}

		}
	}
}
