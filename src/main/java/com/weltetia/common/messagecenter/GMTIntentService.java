/*
 * Receives callbacks from the igexin push SDK. A new client ID goes to MessageCommonUtils for
 * registration. A pass-through payload is decoded, parsed as JSON and remapped from its upper-case
 * keys into a camel-case message. That message goes to PushMessageHandler with channel 5 and is
 * then recorded as an opened push.
 */
package com.weltetia.common.messagecenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.messagecenter.push.PushMessageHandler;
import com.weltetia.common.CommonInitHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import org.json.JSONObject;

public class GMTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        OKLog.d("GMTIntentService", clientid);
        // Empty client IDs are logged but never registered.
        if (!TextUtils.isEmpty(clientid)) {
            registerClientId(clientid);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        // 透传消息的处理
        if (payload == null) {
            OKLog.e("GMTIntentService", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform's default charset.
            String data = new String(payload);
            OKLog.d("GMTIntentService", "receiver payload = " + data);
            OKLog.d("GMTIntentService", "----------------------------------------------------------------------------------------------");
            // Common initialisation runs before the gate below, so it happens even for messages
            // that are then dropped.
            CommonInitHelper.init(context);
            // A message is handled only if the "beforeInitTip" config flag is off, or if
            // "hasInitTip" has been stored as true. Otherwise it is dropped without a log line.
            if(!Configuration.getBooleanProperty("beforeInitTip") || CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false)) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        OKLog.d("GMTIntentService", "push消息:" + data);
                        // new JSONObject throws on malformed text, and the catch below logs that
                        // together with the raw data.
                        handlePushMessage(context, new JSONObject(data), 1);
                    }
                } catch (Exception e) {
                    OKLog.e("GMTIntentService", "msg数据异常:" + data, e);
                }
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        OKLog.d("GMTIntentService", online + "");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        OKLog.d("GMTIntentService", "onReceiveCommandResult -> " + cmdMessage);
        OKLog.d("GMTIntentService", "onReceiveCommandResult -> " + cmdMessage.getAction());
    }

    private void registerClientId(String clientId) {
        MessageCommonUtils.registId(clientId);
    }

    //---------------------------------------------------处理消息----------------------------------------
    private void handlePushMessage(Context context, JSONObject jsonObject, int clientType) {
        try {
            MIPushMsg msg = new MIPushMsg();
            msg.setDevType(jsonObject.optInt("DEVTYPE"));
            msg.setEcho(jsonObject.optString("ECHO"));
            msg.setMsgType(jsonObject.optInt("MSGTYPE"));
            msg.setMsgSeq(jsonObject.optString("MSGSEQ"));
            msg.setMsg(jsonObject.optString("MSG"));
            msg.setMsgId(jsonObject.optString("MSGID"));
            msg.setAppId(jsonObject.optInt("APPID"));
            msg.setSetId(jsonObject.optInt("SETID"));
            msg.setSerialNo(jsonObject.optInt("SERIAL_NO"));

            // Every field is copied again under the camel-case keys that the push handler and
            // NotificationMessageSummary read, for example MSGSEQ becomes msgSeq and MSG becomes
            // msgBody.
            JSONObject messageJson = new JSONObject();
            messageJson.put("msgSeq", msg.getMsgSeq());
            messageJson.put("devType", msg.getDevType());
            messageJson.put("echo", msg.getEcho());
            messageJson.put("msgType", msg.getMsgType());
            messageJson.put("msgBody", msg.getMsg());
            messageJson.put("idMsg", msg.getMsgId());
            messageJson.put("appId", msg.getAppId());
            messageJson.put("setId", msg.getSetId());
            messageJson.put("serialNo", msg.getSerialNo());

            // Only clientType 1 parses and reports. Any other value builds the JSON and stops.
            switch (clientType) {
                case 1:
                    PushMessageHandler.parsePushMsg(context, messageJson, 5);
                    JSONObjectProxy data = new JSONObjectProxy(messageJson);
                    NotificationMessageSummary summary = new NotificationMessageSummary(data);
                    reportPushOpened(context, summary);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            OKLog.e("GMTIntentService", "解析异常:", e);
            // If an error is thrown here while clientType is 2, the message center is opened.
            if (clientType == 2) {
                openMessageCenter(context);
            }
        }
    }

    private void reportPushOpened(Context context, NotificationMessageSummary summary) {
        // Channel 5 matches the one given to parsePushMsg. The registration ID is read from the
        // default SharedPreferences key "MIRegId5", with "" when it is absent.
        MessageCommonUtils.recordOpenPushInfo(context, 5, summary.msgSeq, summary.echo, 2, summary.idMsg, PreferenceManager.getDefaultSharedPreferences(context).getString("MIRegId5", ""));
    }

    private void openMessageCenter(Context context) {
        try {
            Intent intent = new Intent();
            // The activity is named by its class string. If that class can't be found, the launch
            // fails at runtime and the catch logs it.
            intent.setComponent(new ComponentName(context, "com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity"));
            // FLAG_ACTIVITY_NEW_TASK is required because a service context has no activity task to
            // start into.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            OKLog.e("GMTIntentService", e);
        }
    }
}
