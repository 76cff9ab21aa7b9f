/*
 * Builds the outgoing protocol Pages, each a command code plus, for most kinds, a JSON body
 * assembled from app settings, stored device values and caller-supplied JSON strings. Values come
 * from AppUtils, preferences read through PushPrefs, AppInfoCache and MessageDeduplicator, so the
 * UUID, cached AppInfo or stored messages must exist before the builders that read them can
 * succeed. Builders that fill a body mostly signal missing or unparsable input by returning null,
 * which callers must check. Numeric strings are converted with Integer.valueOf so they are sent as
 * JSON numbers.
 */
package com.weltetia.jdpush.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.database.MessageDeduplicator;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.model.entity.PushMsg;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.PushPrefs;
import com.weltetia.jdpush.util.RomUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PageFactory {

    private static final String TAG = PageFactory.class.getSimpleName();

    /**
     * 获取获取心跳数据包
     */
    public static Page createHeartBeatPage(Context context) {
        Logger.d(TAG, ",getHeartBeatPage");
        Page page = new Page();
        // Only the command is set, so the page's body stays null.
        page.setCommand((short) 0);
        return page;
    }

    /**
     * 获取注册设备唯一标示数据包
     */
    public static Page createMakeDtPage(Context context) {
        Logger.d(TAG, ",getMakeDtPage");
        Page page = new Page();
        // Like the heartbeat page, this carries a command code and no body.
        page.setCommand((short) 2000);
        return page;
    }

    /**
     * 获取登录包
     */
    public static Page createLoginPage(Context context, String updateToken) {
        Page page = null;
        Logger.d(TAG, ",getLoginJson");
        page = new Page();
        page.setCommand((short) 2002);
        // 辨别用户
        String uuid = PushPrefs.getString(context, "DeiveUuid", "");
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        try {
            String appId = AppUtils.getAppId(context);

            // With no cached AppInfo for this app id, the getDeviceToken call below throws
            // NullPointerException, which the catch turns into a null result.
            AppInfo appInfo = AppInfoCache.getInstance(context).getAppInfo(appId);

            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appInfo.getDeviceToken()) || TextUtils
                    .isEmpty(uuid)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            // Integer.valueOf sends APPID as a number, so "7" becomes 7; a null or non-numeric app
            // id throws NumberFormatException, which neither catch clause handles, so it reaches
            // the caller.
            jsonObject.put("APPID", Integer.valueOf(appId));
            jsonObject.put("OS_VERSION", AppUtils.getSdkVersion());
            jsonObject.put("APP_VERSION", AppUtils.getVersionName(context));
            //用于更新token标示
            jsonObject.put("UPDATE_DEVTOKEN", Integer.valueOf(updateToken));
            jsonObject.put("DEVTOKEN", appInfo.getDeviceToken());
            //设备类型
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("UUID", uuid);
            jsonObject.put("DEV_CATEGORY", RomUtils.getRomType());
            // DEV_SRC is fixed at 0 here, whereas the register page copies it from the caller's
            // DEVMODLE.
            jsonObject.put("DEV_SRC", 0);

            page.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            Logger.d(TAG, ",getLoginJson JSONException");
            return null;
        } catch (NullPointerException e) {
            Logger.d(TAG, ",getLoginJson NullPointerException");
            return null;
        }
        return page;
    }

    /**
     * 获取注册包
     */
    public static Page createRegistPage(Context context, String devTokenMsg) {
        // devTokenMsg must be a JSON object holding DEVTOKEN and DEVMODLE; the body matches the
        // login body without UPDATE_DEVTOKEN, with the token taken from that message rather than
        // the cache and DEV_SRC set from DEVMODLE.
        Logger.d(TAG, ",getRegist");
        Page page = new Page();
        page.setCommand((short) 2020);
        //辨别用户
        String uuid = PushPrefs.getString(context, "DeiveUuid", "");

        String appId, devToken;
        int devModle;
        // Unlike login, every exception here, including a non-numeric app id or malformed
        // devTokenMsg, is caught and gives null.
        try {
            appId = AppUtils.getAppId(context);
            JSONObject object = new JSONObject(devTokenMsg);
            devToken = object.getString("DEVTOKEN");
            devModle = object.getInt("DEVMODLE");

            // An empty uuid is only rejected here, after the incoming JSON has already been
            // parsed.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(devToken) || TextUtils
                    .isEmpty(uuid)) {
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(appId));
            jsonObject.put("OS_VERSION", AppUtils.getSdkVersion());
            jsonObject.put("APP_VERSION", AppUtils.getVersionName(context));
            jsonObject.put("DEVTOKEN", devToken);
            //设备类型
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("UUID", uuid);
            jsonObject.put("DEV_CATEGORY", RomUtils.getRomType());
            jsonObject.put("DEV_SRC", devModle);

            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            Logger.d(TAG, ",getLoginJson JSONException");
            return null;
        }
        return page;
    }

    /**
     * 获取绑定帐号数据包
     */
    public static Page createBindClientIdPage(Context context, String bindRegisterId) {
        // bindRegisterId is JSON with CLIENTID and DEVMODLE; DEVMODLE 0 takes the device token
        // from the cached AppInfo, any other value requires DEVTOKEN in the same JSON.
        Logger.d(TAG, ",getBindClientIDPage");
        Page page = new Page();
        page.setCommand((short) 2012);
        try {
            String appId = AppUtils.getAppId(context);
            JSONObject msgbody = new JSONObject(bindRegisterId);
            String registerId = msgbody.getString("CLIENTID");
            int deviceModle = msgbody.getInt("DEVMODLE");
            String devToken;
            if (deviceModle == 0) {
                AppInfo appInfo = AppInfoCache.getInstance(context).getAppInfo(appId);
                devToken = appInfo.getDeviceToken();
            } else {
                devToken = msgbody.getString("DEVTOKEN");
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(devToken)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(appId));
            // The client id is trimmed, so {"CLIENTID":" abc ","DEVMODLE":1,"DEVTOKEN":"t"} with
            // app id "7" yields {"APPID":7,"CLIENTID":"abc","DEVTOKEN":"t"}.
            jsonObject.put("CLIENTID", registerId.trim());
            jsonObject.put("DEVTOKEN", devToken);
            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            // A missing cache entry, missing key or non-numeric app id all end here with null.
            Logger.d(TAG, " getBindClientIDPage 解析失敗");
            return null;
        }

        return page;
    }

    /**
     * 获取绑定帐号数据包
     */
    public static Page createBindClientIdPageV2(Context context, String bindRegisterId) {
        // Same input, token lookup and body as the previous builder; only the command code
        // differs, and the app id is fetched after the input is parsed.
        Logger.d(TAG, ",getBindClientIDPage");
        Page page = new Page();
        page.setCommand((short) 2014);
        try {
            JSONObject msgbody = new JSONObject(bindRegisterId);
            String registerId = msgbody.getString("CLIENTID");
            int deviceModle = msgbody.getInt("DEVMODLE");
            String appId = AppUtils.getAppId(context);
            String devToken;
            if (deviceModle == 0) {
                AppInfo appInfo = AppInfoCache.getInstance(context).getAppInfo(appId);
                devToken = appInfo.getDeviceToken();
            } else {
                devToken = msgbody.getString("DEVTOKEN");
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(devToken)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(appId));
            jsonObject.put("CLIENTID", registerId.trim());
            jsonObject.put("DEVTOKEN", devToken);
            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            Logger.d(TAG, " getBindClientIDPage 解析失敗");
            return null;
        }

        return page;
    }

    /**
     * 发送用户点击推送信息数据包
     */
    public static Page createOpenMsgPage(Context context, String msgBodyStr) {
        // msgBodyStr is JSON with DEVMODLE and MSGSEQ; with DEVMODLE 0 the message type, echo and
        // token come from the message stored under that sequence in MessageDeduplicator, otherwise
        // from MSGTYPE, ECHO and DEVTOKEN in the input.
        Logger.d(TAG, ",getOpenMsgPage");
        Page page = new Page();
        page.setCommand((short) 2016);
        try {
            String msgType;
            String echo;
            String appId = AppUtils.getAppId(context);
            JSONObject msgBody = new JSONObject(msgBodyStr);
            int deviceModle = msgBody.getInt("DEVMODLE");

            String msgSeq = msgBody.getString("MSGSEQ");
            String token;
            if (deviceModle == 0) {
                MessageDeduplicator mg = MessageDeduplicator.getInstance(context);
                // If no message is stored for msgSeq, the getters below throw NullPointerException
                // and the catch returns null.
                PushMsg pushMsg = mg.getPushMsg(msgSeq);
                msgType = pushMsg.getMsgType();
                echo = pushMsg.getEcho();
                token = pushMsg.getDevToken();
            } else {
                msgType = msgBody.getString("MSGTYPE");
                echo = msgBody.getString("ECHO");
                token = msgBody.getString("DEVTOKEN");
            }
            // getString throws rather than returning null, so this check mainly catches a null app
            // id or null fields of a stored PushMsg.
            if (appId == null || msgSeq == null || token == null || echo == null || msgType == null) {
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(appId));
            jsonObject.put("MSGSEQ", msgSeq);
            // MSGTYPE must be numeric, so "3" is sent as 3 and text ends in the catch.
            jsonObject.put("MSGTYPE", Integer.valueOf(msgType));
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("DEVTOKEN", token);
            jsonObject.put("ECHO", echo);
            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            Logger.d(TAG, ",getOpenMsgPage Exception");
            return null;
        }
        return page;
    }

    /**
     * 获取接收推送信息回执数据包
     */
    public static Page createReceiptPage(Context context, PushMsg pushMsg) {
        // Acknowledges a received message from its PushMsg; APPID, MSGTYPE, SETID and SERIAL_NO
        // must be numeric strings, since Integer.valueOf fails on null or text and the catch then
        // returns null.
        Logger.d(TAG, "getReceiptJson pushMsg = " + pushMsg);
        Page page = new Page();
        // Shares command 2019 with the message-arrived page, and both produce the same body keys.
        page.setCommand((short) 2019);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(pushMsg.getAppId()));
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("MSGSEQ", pushMsg.getMsgSeq());
            jsonObject.put("STATUS", 0);
            jsonObject.put("MSGTYPE", Integer.valueOf(pushMsg.getMsgType()));
            jsonObject.put("SETID", Integer.valueOf(pushMsg.getSetId()));
            jsonObject.put("SERIAL_NO", Integer.valueOf(pushMsg.getSerialNo()));
            // A null echo or msgSeq is not an error: put drops the key, so the body simply lacks
            // it.
            jsonObject.put("ECHO", pushMsg.getEcho());
            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            Logger.d(TAG, ",getReceiptJson Exception");
            page = null;
        }
        return page;
    }

    /**
     * 发送消息到达数据数据包
     */
    public static Page createMessageArrivedPage(Context context, String arrivedMsgBody) {
        // Rebuilds the receipt body from a stored JSON string instead of a PushMsg, reading
        // upper-case keys; all six keys must be present or getString throws and null is returned.
        Logger.d(TAG, ",getMessageArrived");
        Page page = new Page();
        page.setCommand((short) 2019);
        try {
            JSONObject savedMessage = new JSONObject(arrivedMsgBody);
            String appId = savedMessage.getString("APPID");
            String msgSeq = savedMessage.getString("MSGSEQ");
            String msgType = savedMessage.getString("MSGTYPE");
            String echo = savedMessage.getString("ECHO");
            String setId = savedMessage.getString("SETID");
            String serialNo = savedMessage.getString("SERIAL_NO");

            // For {"APPID":"7","MSGSEQ":"s","MSGTYPE":"1","ECHO":"e","SETID":"3","SERIAL_NO":"9"}
            // the body becomes
            // {"APPID":7,"DEVTYPE":2,"MSGSEQ":"s","STATUS":0,"MSGTYPE":1,"SETID":3,"SERIAL_NO":9,"ECHO":"e"}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(appId));
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("MSGSEQ", msgSeq);
            jsonObject.put("STATUS", 0);
            jsonObject.put("MSGTYPE", Integer.valueOf(msgType));
            jsonObject.put("SETID", Integer.valueOf(setId));
            jsonObject.put("SERIAL_NO", Integer.valueOf(serialNo));
            jsonObject.put("ECHO", echo);
            page.setMsgBody(jsonObject.toString());
        } catch (Exception e) {
            Logger.d(TAG, ",getMessageArrivedException");
            page = null;
        }
        return page;
    }

}
