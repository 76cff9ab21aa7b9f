/*
 * Builds and handles the red-dot notification request for the discovery channels, through one
 * instance shared by the process. loadRedDot queues an asynchronous POST whose RedDotListener
 * fills the body from buildRedDotParams and passes replies to handleRedDotResponse. These two
 * methods share channelNotifications: each reply records one FaxianNotifyEntity per channel. The
 * next request then lists those channels with last-seen times from shared preferences, or a fixed
 * five-channel list if no reply has been recorded yet. handleRedDotResponse also copies each
 * channel's flag onto matching entries, stores the reply time and may turn on the tab's red dot.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.text.TextUtils;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.FaxianNotifyEntity;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaxianInteractor extends BaseInteractor {
    private static FaxianInteractor instance;
    /**
     * Keyed by channel name and filled only by handleRedDotResponse, where a later reply for the
     * same channel replaces the earlier entry; nothing here removes entries.
     */
    private ConcurrentHashMap<String, FaxianNotifyEntity> channelNotifications = new ConcurrentHashMap<String, FaxianNotifyEntity>();

    /**
     * The first caller creates the instance; the null check is repeated inside the synchronized
     * createInstance so that concurrent first calls do not each construct one.
     */
    public static FaxianInteractor getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * True whenever the navigation bar's current index is anything but 2; it gates showing the red
     * dot in handleRedDotResponse.
     */
    private static boolean isFaxianTabHot() {
        return NavigationBarHelper.getCurrent() != 2;
    }

    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int i) {
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new FaxianInteractor();
        }
    }

    /**
     * isFromHome goes to the listener, where it adds the stored discoverytime to the request and
     * makes the reply be handled here directly instead of being posted as an event.
     */
    public final void loadRedDot(boolean isFromHome) {
        if (Log.D)
            Log.d("FaxianInteractor", "loadRedDot in");

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryNotify");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setPost(true);
        httpSetting.setEffect(0);
        httpSetting.setListener(new RedDotListener(this, isFromHome));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);

    }

    /**
     * Returns three string entries: "channels" as JSON array text, "applogin" and "uuid".
     */
    public final ConcurrentHashMap<String, String> buildRedDotParams() {
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();

        //封装channels参数
        JSONArray channels = new JSONArray();
        String channelsJson;
        // After a reply has been recorded, one object is built per recorded channel, in the map's
        // iteration order; a name that matches none of the branches below still appends an empty
        // object.
        if (!channelNotifications.isEmpty()) {
            for (Map.Entry<String, FaxianNotifyEntity> entry : channelNotifications.entrySet()) {
                JSONObject channel = new JSONObject();
                try {
                    String channelname = entry.getKey();

                    // For story, a missing publish time becomes "0" and a missing notice time
                    // becomes "1"; the VerifyError and NoClassDefFoundError catches keep the empty
                    // default when CommonUtil.getString cannot be loaded.
                    if (channelname.equals("story")) {
                        channel.put("channel", channelname);

                        String hisLastTime = "";
                        try {
                            hisLastTime = CommonUtil.getString("story_lastest_pubTime");
                        } catch (VerifyError e) {
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story lasttime VerifyError ");
                        } catch (NoClassDefFoundError e) {
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story lasttime NoClassDefFoundError ");
                        }
                        if (TextUtils.isEmpty(hisLastTime)) {
                            channel.put("lastTime", "0");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story lasttime is null or empty");
                        } else {
                            channel.put("lastTime", hisLastTime);
                        }

                        String lastReadNotice = "";
                        try {
                            lastReadNotice = CommonUtil.getString("notice_lastest_pubTime");
                        } catch (VerifyError e) {
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story lastReadNotice VerifyError ");
                        } catch (NoClassDefFoundError e) {
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story lastReadNotice NoClassDefFoundError ");
                        }
                        if (TextUtils.isEmpty(lastReadNotice)) {
                            channel.put("lastReadNotice", "1");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> story notice lastReadNotice is null or empty");
                        } else {
                            channel.put("lastReadNotice", lastReadNotice);
                        }


                    } else if (channelname.equals("activity")) {
                        channel.put("channel", channelname);

                        String act_lastTime = CommonUtil.getJdSharedPreferences().getString("FAXIAN_ACTIVITIES_UPDATETIME", "");
                        if (TextUtils.isEmpty(act_lastTime)) {
                            channel.put("lastTime", "0");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> activities lasttime is null or empty");
                        } else {
                            channel.put("lastTime", act_lastTime);
                        }

                    } else if (channelname.equals("appcenter")) {
                        channel.put("channel", channelname);

                        String appcenter_lastTime = CommonUtil.getJdSharedPreferences().getString("APP_CENTER_UPDATETIME", "");
                        if (TextUtils.isEmpty(appcenter_lastTime)) {
                            channel.put("lastTime", "0");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> activities lasttime is null or empty");
                        } else {
                            channel.put("lastTime", appcenter_lastTime);
                        }

                    } else if (channelname.equalsIgnoreCase("nicegoods")) {
                        channel.put("channel", channelname);

                        String lastTime = CommonUtil.getJdSharedPreferences().getString("GOOD_STUFF_UPDATETIME", "");
                        if (TextUtils.isEmpty(lastTime)) {
                            channel.put("lastTime", "0");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> activities lasttime is null or empty");
                        } else {
                            channel.put("lastTime", lastTime);
                        }

                    } else if (channelname.equals("guangguang")) {
                        channel.put("channel", channelname);

                        String guang_cookie = CommonUtil.getJdSharedPreferences().getString("GUANGGUANG_UPDATETIME", "");
                        if (Log.D)
                            Log.d("FaxianInteractor", " loadEntryList -->> guangguang cookie : " + guang_cookie);

                        // The stored value is URL-decoded and split on "|"; String.split drops
                        // trailing empty strings, so "1200|" gives one part.
                        if (guang_cookie == null || guang_cookie.length() == 0) {
                            //如果为空，则设置为0
                            JSONArray subchannellist = new JSONArray();
                            channel.put("lastTime", "0");
                            channel.put("subchannel", subchannellist);
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> onEnd . subchannel is null or empty!");
                        } else {
                            guang_cookie = URLDecoder.decode(guang_cookie);
                            String[] split = guang_cookie.split("\\|");
                            // With one part, a comma list such as "a,b" becomes subchannel
                            // ["a","b"] with lastTime "0", and a bare number such as "1200"
                            // becomes lastTime 1200 with an empty subchannel. Long.parseLong needs
                            // a decimal long, or its NumberFormatException passes the
                            // JSONException handler.
                            if (split.length == 1) {
                                JSONArray subchannellist = new JSONArray();
                                if (split[0].contains(",")) {
                                    String[] subChannels = split[0].split(",");
                                    for (int k = 0; k < subChannels.length; k++) {
                                        subchannellist.put(subChannels[k]);
                                    }
                                    channel.put("lastTime", "0");
                                    channel.put("subchannel", subchannellist);
                                    if (Log.D)
                                        Log.d("FaxianInteractor", " loadEntryList -->> onEnd . subchannel length is 1 . [subchannel]");
                                } else {
                                    long millTime = Long.parseLong(split[0]);
                                    channel.put("lastTime", millTime);
                                    channel.put("subchannel", subchannellist);
                                    if (Log.D)
                                        Log.d("FaxianInteractor", " loadEntryList -->> onEnd . subchannel length is 1 . [lastTime]");
                                }
                            } else if (split.length > 2) {
                                JSONArray subchannellist = new JSONArray();
                                //如果这个cookie的长度大于2，则设置区时间为0，子频道id列表为空
                                channel.put("lastTime", "0");
                                channel.put("subchannel", subchannellist);
                                if (Log.D)
                                    Log.d("FaxianInteractor", " loadEntryList -->> onEnd . subchannel length bigger than 2");
                            } else {
                                // Exactly two parts, e.g. "1200|a,b", give lastTime 1200 and
                                // subchannel ["a","b"].
                                long millTime = Long.parseLong(split[0]);

                                JSONArray subchannellist = new JSONArray();
                                String[] subChannels = split[1].split(",");
                                for (int k = 0; k < subChannels.length; k++) {
                                    subchannellist.put(subChannels[k]);
                                }

                                channel.put("lastTime", millTime);
                                channel.put("subchannel", subchannellist);
                            }
                        }

                    } else if (channelname.equals("littlebing")) {
                        channel.put("channel", channelname);

                        // getLong yields the stored value or 0, which is sent as its decimal
                        // string.
                        Long xiaobing_last_time = CommonUtil.getJdSharedPreferences().getLong("bing_chat_last_time", 0);
                        if (xiaobing_last_time == null) {
                            channel.put("lastTime", "0");
                            if (Log.D)
                                Log.d("FaxianInteractor", " loadEntryList -->> xiaobing lasttime is null or empty");
                        } else {
                            channel.put("lastTime", xiaobing_last_time + "");
                        }

                    }else if (channelname.equals("storetrend")){
                        // storetrend carries only its name, with no time.
                        channel.put("channel",channelname);
                    }
                    channels.put(channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            channelsJson = channels.toString();
        } else {
            // Before any reply has been recorded, the channel list is fixed text covering story,
            // guangguang, storetrend, nicegoods and littlebing, with the numbers inlined.
            if (Log.D)
                Log.d("FaxianInteractor", " handleRedDotResponse first time!");

            String hisLastTime = "0";
            try {
                hisLastTime = CommonUtil.getString("story_lastest_pubTime");
            } catch (VerifyError e) {
                e.printStackTrace();
                hisLastTime = "0";
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                hisLastTime = "0";
            }
            if (TextUtils.isEmpty(hisLastTime))
                hisLastTime = "0";

            Long historyTime = CommonUtil.getJdSharedPreferences().getLong("bing_chat_last_time", 0);
            if (historyTime == null)
                historyTime = 0l;

            String guang_cookie = CommonUtil.getJdSharedPreferences().getString("GUANGGUANG_UPDATETIME", "");
            if (Log.D)
                Log.d("FaxianInteractor", " loadEntryList -->> guangguang cookie : " + guang_cookie);

            String guanghistTime = "0";
            // Only a cookie with exactly two parts supplies its first part as the time: "1200|a,b"
            // gives 1200, while "1200" or an empty cookie leave "0".
            if (guang_cookie == null || guang_cookie.length() == 0) {
                //什么都不做
            } else {
                guang_cookie = URLDecoder.decode(guang_cookie);
                String[] split = guang_cookie.split("\\|");
                if (split.length != 2) {
                    //什么都不做
                } else {
                    guanghistTime = split[0];
                }
            }

            // Long.parseLong runs on both times here, so a stored story or guangguang time that is
            // not a decimal long throws NumberFormatException out of the method.
            channelsJson = "[{\"channel\":\"story\",\"lastTime\":" + Long.parseLong(hisLastTime) + "}, "
                    + "{\"channel\":\"guangguang\",\"lastTime\":" + Long.parseLong(guanghistTime) + ",\"subchannel\":[]}, "
                    + "{\"channel\":\"storetrend\"},{\"channel\":\"nicegoods\"},"
                    + "{\"channel\":\"littlebing\",\"lastTime\":" + historyTime + "}]";
        }

        //封装cookie参数
        String logincookie = SafetyManager.getCookies();
        // applogin is the text after "=" only when the cookie splits into exactly two parts: "k=v"
        // gives "v", while an empty cookie or one with more "=" signs gives "".
        String a2 = "";
        if (!TextUtils.isEmpty(logincookie)) {
            String[] split = logincookie.split("=");
            if (split.length == 2) {
                a2 = split[1];
            }
        }

        map.put("channels", channelsJson);
        map.put("applogin", a2);
        map.put("uuid", StatisticsReportUtil.readDeviceUUID());
        return map;

    }

    /**
     * Returns null for a null reply. When code is not "0", or data is missing or empty, the list
     * comes back unchanged and nothing is recorded or stored.
     */
    public final List<FaxianEntryEntity> handleRedDotResponse(JSONObjectProxy jsonObject, List<FaxianEntryEntity> entryList, boolean isFromHome) {
        if (jsonObject == null) {
            return null;
        }

        if (Log.D)
            Log.d("FaxianInteractor", " handleRedDotResponse jsonObject -->> " + jsonObject);

        if (!jsonObject.optString("code").equals("0"))
            return entryList;

        JSONArrayPoxy data = jsonObject.getJSONArrayOrNull("data");
        if (data == null || data.length() == 0)
            return entryList;

        //保存channelnotification的集合
        for (int i = 0; i < data.length(); i++) {
            JSONObjectProxy channelNotification = data.getJSONObjectOrNull(i);
            if (channelNotification == null)
                continue;
            // notification is 0 when the item or its icon is absent and 1 otherwise; only a
            // non-empty icon is kept as notificationIcon.
            FaxianNotifyEntity notifyEntity = new FaxianNotifyEntity();
            notifyEntity.channel = channelNotification.optString("channel");
            notifyEntity.level = channelNotification.optInt("level");
            JSONObjectProxy notification = channelNotification.getJSONObjectOrNull("notificationIterm");
            if (notification == null) {
                notifyEntity.notification = 0;
            } else {
                String notificationicon = notification.getStringOrNull("icon");
                if (notificationicon == null) {
                    notifyEntity.notification = 0;
                } else if (TextUtils.isEmpty(notificationicon)) {
                    notifyEntity.notification = 1;
                } else {
                    notifyEntity.notification = 1;
                    notifyEntity.notificationIcon = notificationicon;
                }
            }

            channelNotifications.put(notifyEntity.channel, notifyEntity);
        }

        //存贮最后更新时间
        long lastTime = jsonObject.optLong("time");

        // RedDotListener later sends this stored time as discoverytime; a reply without "time"
        // stores 0.
        CommonUtil.getJdSharedPreferences().edit().putLong("FAXIAN_LAST_UPDATE_TIME", lastTime).commit();

        //更新频道红点
        if (Log.D&&entryList!=null)
            Log.d("FaxianInteractor", " entryList.size : " + entryList.size());
        // Entries whose channelName matches a recorded channel take its flag and icon, unmatched
        // entries keep their values, and a null list skips this step.
        for (int i = 0; entryList != null&&i < entryList.size(); i++) {
            if (entryList.get(i) instanceof FaxianEntryEntity) {
                FaxianEntryEntity faxianEntryEntity = (FaxianEntryEntity) entryList.get(i);
                String channelName = faxianEntryEntity.channelName;
                if(channelNotifications != null){
                    for (Iterator<Map.Entry<String, FaxianNotifyEntity>> iterator = channelNotifications.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, FaxianNotifyEntity> entry = iterator.next();
                        if (entry.getKey().equals(channelName)) {
                            entryList.get(i).notification = entry.getValue().notification;
                            entryList.get(i).notificationIcon = entry.getValue().notificationIcon;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        //判断发现是否显示小红点
        int faxianRedDot = jsonObject.optInt("discoveryupdate");
        if (Log.D)
            Log.d("FaxianInteractor", " validateFaxianIcon . showFaxianRedHot : " + isFaxianTabHot()
                    + " | isFromHome : " + isFromHome + " | faxianRedDot : " + faxianRedDot);
        // The dot is shown only when all three hold, e.g. current index 0, isFromHome true and
        // discoveryupdate 1; nothing here hides it.
        if (isFaxianTabHot() && isFromHome && faxianRedDot == 1)
            MainFrameActivity.setFaxianRedDotVisible(true);//显示发现小红点
        return entryList;
    }

}
