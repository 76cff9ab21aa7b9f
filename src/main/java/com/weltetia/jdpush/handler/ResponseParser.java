/*
 * Routes server replies by command code: dispatchResponse checks CommandRegistry and then calls a
 * handler that parses the JSON body. Codes 1, 2007, 2009 and 2011 are accepted but do nothing.
 * Bind, unbind and the two open-message replies check STATUS and broadcast an app action with
 * model code 0, 1, 3 or 4. The device-token reply saves the token and queues a login, and the
 * login reply starts the heartbeat and finishes a pending version refresh. A pass-through message
 * is parsed, delivered to the app once and always acknowledged with command 2019.
 */
package com.weltetia.jdpush.handler;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.database.MessageDeduplicator;
import com.weltetia.jdpush.common.ClientState;
import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.model.entity.PushMsg;
import com.weltetia.jdpush.util.AppUtils;
import com.weltetia.jdpush.util.PushBroadcaster;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析响应包命令
 */
public class ResponseParser {
    private static final String TAG = ResponseParser.class.getSimpleName();
    private static ResponseParser instance;

    public static ResponseParser getInstance() {
        if (instance == null) {
            instance = new ResponseParser();
        }
        return instance;
    }

    /**
     * @param context
     * @param command
     * @param data
     */
    public void dispatchResponse(Context context, short command, String data) {
        // Unregistered codes are only logged; each code in the response set has a case below.
        if (CommandRegistry.isResponseCommand(command)) {
            switch (command) {
                case 1:
                    handleCommandOneReply(context, data);
                    break;

                case 2001:    //DEVTOKEN
                    handleDeviceTokenResponse(context, data);
                    break;

                case 2003:    //登录
                    handleLoginResponse(context, data);
                    break;

                case 2007:
                    handleCommandSevenReply(context, data);
                    break;

                case 2009:
                    // 2009 goes to the same no-op as code 1.
                    handleCommandOneReply(context, data);
                    break;

                case 2013:    //绑定别名
                    // These replies carry no page id, so 0 is passed as pageId here and for 2015,
                    // 2017 and 2021.
                    parseBindResponse(context, 0, data);
                    break;

                case 2011: //不做处理
                    handleCommandElevenReply(context, data);
                    break;

                case 2015:  //解绑别名
                    parseUnBindResponse(context, 0, data);
                    break;

                case 2018:
                    handleJmpMessage(context, data);
                    break;

                case 2017:
                    parseOpenMessageAckResponse(context, 0, data);
                    break;

                case 2021:
                    parseOpenMessageResponse(context, 0, data);
                    break;
            }
        } else {
            Logger.e(TAG, " No such command : " + command);
        }
    }

    private void handleCommandOneReply(Context context, String data) {
        //暂不处理
    }

    private void handleCommandSevenReply(Context context, String data) {
        //暂不处理
    }


    public void parseOpenMessageResponse(Context context, int pageId, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // optInt returns 0 when STATUS is missing or not numeric, so such a body is treated as
            // status 0; only malformed JSON reaches the catch.
            int status = jsonObj.optInt("STATUS");

            if (status == 0) {
                Logger.i(TAG, "OpenMessage sucessed...");
                // Inside this branch, String.valueOf(status) is always "0".
                PushBroadcaster.sendAppActionWithModel(context, 4, pageId, String.valueOf(status));
            } else {
                Logger.e(TAG, "OpenMessage fail ---> status :" + status);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "OpenMessage fail ---> parser json fail!");
        }
    }

    /**
     * @param pageId
     * @param data
     */
    public void parseOpenMessageAckResponse(Context context, int pageId, String data) {
        // This parses the same way as parseOpenMessageResponse but broadcasts model code 3. Its
        // log text is the same as that method's, so the logs alone do not tell the two apart.
        try {
            JSONObject jsonObj = new JSONObject(data);
            int status = jsonObj.optInt("STATUS");

            if (status == 0) {
                Logger.i(TAG, "OpenMessage sucessed...");
                PushBroadcaster.sendAppActionWithModel(context, 3, pageId, String.valueOf(status));
            } else {
                Logger.e(TAG, "OpenMessage fail ---> status :" + status);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "OpenMessage fail ---> parser json fail!");
        }
    }

    /**
     * 解析解绑
     *
     * @param context
     * @param pageId
     * @param data
     */
    public void parseUnBindResponse(Context context, int pageId, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            int status = jsonObj.optInt("STATUS");

            if (status == 0) {
                Logger.d(TAG, "unBind clientid sucessed...");

                // Model code 1 marks unbind, against 0 for bind in parseBindResponse.
                PushBroadcaster.sendAppActionWithModel(context, 1, pageId, String.valueOf(status));
            } else {
                Logger.e(TAG, "parserRspUnBindClientIDJson fail ---> status :" + status);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parserRspUnBindClientIDJson fail ---> parser json fail!");
        }
    }

    private void handleCommandElevenReply(Context context, String data) {
        //暂不处理
    }

    /**
     * 解析响应报文: bind clientid
     */
    public void parseBindResponse(Context context, int pageId, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            int status = jsonObj.optInt("STATUS");

            if (status == 0) {
                Logger.d(TAG, "bind clientid sucessed...");
                PushBroadcaster.sendAppActionWithModel(context, 0, pageId, String.valueOf(status));
            } else {
                Logger.e(TAG, "parserRspbindClientIDJson fail ---> status :" + status);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parserRspbindClientIDJson fail ---> parser json fail!");
        }
    }

    private void handleLoginResponse(Context context, String data) {
        // An empty body is ignored without any log, so the heartbeat keeps its previous state.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                int status = jsonObj.optInt("STATUS");

                if (status == 0) {
                    HeartBeatManager.openOrCloseHeartBeat2(context, true);
                    Logger.d(TAG, "App Login sucessed !");

                    //重新查表，clientId为1时更新版本信息并置为0
                    AppInfo appInfo = AppInfoCache.getInstance(context).queryAppInfo(ClientState.getInstance().getAppInfo().getAppId());
                    // clientId "1" was saved by handleSyncAppInfo or handleDeviceTokenResponse
                    // before the login was sent. On success, the record takes the current app and
                    // OS versions and the current time, so the next sync finds no change, and
                    // clientId returns to "0".
                    if (TextUtils.equals("1", appInfo.getClientId())) {
                        Logger.d(TAG, "Update DT sucessed !");
                        appInfo.setAppVersion(AppUtils.getVersionName(context));
                        appInfo.setOsVersion(AppUtils.getSdkVersion());
                        appInfo.setUpdateTime(String.valueOf(new Date().getTime()));
                        appInfo.setClientId("0");
                        AppInfoCache.getInstance(context).saveAppInfo(appInfo);
                    }
                } else {
                    Logger.e(TAG, "客户端登录失败！ status = " + status);
                }

            } catch (JSONException e) {
                Logger.e(TAG, "客户端登录失败！ Exception = " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理设备返回的DeviceToken
     *
     * @param context
     * @param data
     */
    private void handleDeviceTokenResponse(Context context, String data) {
        // The record is looked up by ClientState's app id; with no stored record, the reply is
        // dropped.
        AppInfo appInfo = AppInfoCache.getInstance(context).queryAppInfo(ClientState.getInstance().getAppInfo().getAppId());
        if (appInfo != null) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(data);
                // getInt throws when STATUS is missing, unlike optInt in the other handlers, so
                // such a body ends in the catch and nothing is saved.
                if (jsonObj.getInt("STATUS") == 0) {
                    String devToken = jsonObj.optString("DEVTOKEN");
                    Logger.i(TAG, "Server made deviceToken is :" + devToken);
                    appInfo.setDeviceToken(devToken);
                    // clientId "1" and the login body "1" make the next login refresh the
                    // versions. The app then gets the new token with action 5, the same action
                    // SdkInitializer uses for a stored token.
                    appInfo.setClientId("1");
                    AppInfoCache.getInstance(context).saveAppInfo(appInfo);
                    PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2002, "1");
                    PushBroadcaster.sendAppAction(context, 5,
                            devToken);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 处理透传消息
     *
     * @param context
     * @param data
     */
    public void handleJmpMessage(Context context, String data) {
        Logger.d(TAG, "parse jmpMsg, msg:" + data);

        if (!TextUtils.isEmpty(data)) {
            // pushMsg stays null if the JSONObject constructor throws, because the opt getters
            // below do not throw; the receipt in finally serializes whatever pushMsg holds.
            PushMsg pushMsg = null;
            try {
                JSONObject jsonObj = new JSONObject(data);
                pushMsg = new PushMsg();
                // optInt gives 0 for an absent field, so a missing APPID becomes "0" and matches
                // only an app id of "0" in dispatchMessage.
                pushMsg.setAppId(String.valueOf(jsonObj.optInt("APPID")));
                pushMsg.setSetId(String.valueOf(jsonObj.optInt("SETID")));
                pushMsg.setDevToken(jsonObj.optString("DEVTOKEN"));
                pushMsg.setDevType("2");
                pushMsg.setMsgSeq(jsonObj.optString("MSGSEQ"));
                pushMsg.setEcho(jsonObj.optString("ECHO"));
                pushMsg.setMsgType(String.valueOf(jsonObj.optInt("MSGTYPE")));
                pushMsg.setSerialNo(String.valueOf(jsonObj.optInt("SERIAL_NO")));
                pushMsg.setStatus("0");
                pushMsg.setMsg(jsonObj.optString("MSG"));
                pushMsg.setCreateTime(String.valueOf(new Date().getTime()));
                pushMsg.setUpdateTime(String.valueOf(new Date().getTime()));

                dispatchMessage(context, pushMsg);
            } catch (JSONException e) {
                Logger.e(TAG, "Json解析错误，发送回执 " + e.getMessage());
            } finally {
                //无论解析是否成功都发送回执
                PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2019, PushMsg.toJson(pushMsg));
            }
        }
    }

    private void dispatchMessage(Context context, PushMsg pushMsg) {
        // A message reaches the app only if its APPID equals this client's app id and
        // MessageDeduplicator does not report it as a duplicate. Otherwise it is dropped without a
        // log, though the caller still sends the receipt.
        if (TextUtils.equals(pushMsg.getAppId(), ClientState.getInstance().getAppInfo().getAppId())
                && !MessageDeduplicator.getInstance(context).isDuplicate(pushMsg)) {
            Logger.i(TAG, "Dispatch Msg");
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject();
                jsonObj.put("msgSeq", pushMsg.getMsgSeq());
                jsonObj.put("msgBody", pushMsg.getMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The app receives action 2 with a JSON object that holds only msgSeq and msgBody.
            PushBroadcaster.sendAppAction(context, 2, jsonObj.toString());
        }
    }

}
