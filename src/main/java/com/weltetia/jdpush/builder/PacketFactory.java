/*
 * Builds the command packets the push client sends: each static method creates a Packet, sets a
 * numeric command code and, except for the heartbeat and data-channel packets, fills its body with
 * a JSON string. Login, bind and unbind bodies take the app ID from the manifest via ManifestUtil
 * and the device token from the RuntimeState singleton's AppInfo, so that state must be set before
 * these methods are called. Open and receipt reports take their fields from a received
 * PushMessage. Every JSON-building method returns null on JSONException, so callers must check for
 * null before sending.
 */
package com.weltetia.jdpush.builder;

import android.content.Context;

import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.Packet;
import com.weltetia.jdpush.packet.model.PushMessage;
import com.weltetia.jdpush.util.ManifestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据包建造工厂
 */

public class PacketFactory {
    /**
     * TAG
     */
    private static final String TAG = PacketFactory.class.getSimpleName();

    /**
     * 获取心跳数据包对象
     * @return Packet 数据包
     */
    public static Packet heartBeatPacket() {

        Logger.d(TAG, ",getHeartBeatPage");

        // Command 0 with no body: msgBody stays null, so the packet carries only the command code.
        Packet packet = new Packet();
        packet.setCommand((short) 0);
        return packet;
    }

    /**
     * 获取创建数据通道数据包对象
     * @return Packet 数据包
     */
    public static Packet makeDtPacket() {
        Logger.d(TAG, ",getMakeDtPage");

        Packet packet = new Packet();
        // Like the heartbeat, this packet carries only its command code, 2000, and no JSON body.
        packet.setCommand((short) 2000);
        return packet;
    }

    /**
     * 获取登录数据包对象
     * @param context Context
     * @param updateDevToken 是否更新设备标识（数字字符串）
     * @return Packet 数据包，JSON出错时为null
     */
    public static Packet loginPacket(final Context context, String updateDevToken) {
        Logger.d(TAG, ",getLoginJson");

        JSONObject jsonObject = null;
        Packet packet = new Packet();
        packet.setCommand((short) 2002);
        try {
            jsonObject = new JSONObject();
            // Integer.valueOf parses the manifest app ID string, so "1001" is sent as the JSON
            // number 1001. A non-numeric or null string throws NumberFormatException, which the
            // JSONException catch below does not handle.
            jsonObject.put("APPID", Integer.valueOf(ManifestUtil.getAppId(context)));
            jsonObject.put("OS_VERSION", ManifestUtil.getSdkVersion());
            jsonObject.put("APP_VERSION", ManifestUtil.getVersionName(context));
            // The flag string is also sent as a number, so "1" becomes 1.
            jsonObject.put("UPDATE_DEVTOKEN", Integer.valueOf(updateDevToken));
            // If the stored device token is null, JSONObject.put removes the key, so DEVTOKEN is
            // absent from the body.
            jsonObject.put("DEVTOKEN", RuntimeState.getInstance()
                    .getAppInfo().getDeviceToken());
            packet.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the half-built packet is dropped and null is returned instead of a
            // packet without a body.
            packet = null;
        }

        return packet;
    }

    /**
     * 获取绑定client id数据包对象
     * @param context Context
     * @param clientId 客户端ID
     * @return Packet 数据包，JSON出错时为null
     */
    public static Packet bindClientIdPacket(final Context context, String clientId) {
        Logger.d(TAG, ",getBindClientIDPage");

        JSONObject jsonObject = null;
        Packet packet = new Packet();
        packet.setCommand((short) 2012);
        try {
            jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(ManifestUtil.getAppId(context)));
            // trim() strips surrounding spaces, so " abc " is sent as "abc". A null clientId
            // throws NullPointerException here.
            jsonObject.put("CLIENTID", clientId.trim());
            jsonObject.put("DEVTOKEN", RuntimeState.getInstance()
                    .getAppInfo().getDeviceToken());
            packet.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            packet = null;
        }
        return packet;
    }

    /**
     * 获取解除绑定client id数据包对象
     * @param context Context
     * @param clientId 客户端ID
     * @return Packet 数据包，JSON出错时为null
     */
    public static Packet unbindClientIdPacket(final Context context, String clientId) {
        Logger.d(TAG, ",getUnBindClientIDPage");

        JSONObject jsonObject = null;
        Packet packet = new Packet();
        packet.setCommand((short) 2014);
        try {
            jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(ManifestUtil.getAppId(context)));
            // The body is the same as the bind packet's; only command 2014 tells the two apart.
            jsonObject.put("CLIENTID", clientId.trim());
            jsonObject.put("DEVTOKEN", RuntimeState.getInstance()
                    .getAppInfo().getDeviceToken());
            packet.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            packet = null;
        }
        return packet;
    }

    /**
     * 消息打开上报
     * @param pushMsg 推送消息
     * @return Packet 数据包
     */
    public static Packet openMsgPacket(final PushMessage pushMsg) {
        Logger.d(TAG, ",getOpenMsgPage");

        JSONObject jsonObject = null;
        Packet packet = new Packet();
        packet.setCommand((short) 2016);
        try {
            jsonObject = new JSONObject();
            jsonObject.put("APPID", Integer.valueOf(pushMsg.getAppId()));
            // MSGSEQ stays a string, while APPID and MSGTYPE are converted to numbers.
            jsonObject.put("MSGSEQ", pushMsg.getMsgSeq());
            jsonObject.put("MSGTYPE", Integer.valueOf(pushMsg.getMsgType()));
            // DEVTYPE is fixed at 2 here and in the receipt packet; the message's own devType
            // field is not used.
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("DEVTOKEN", pushMsg.getDevToken());
            packet.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            packet = null;
        }
        return packet;
    }
    /**
     * 获取接收回执数据包对象
     * @param pushMsg 推送消息
     * @return Packet 数据包
     */
    public static Packet receiptPacket(final PushMessage pushMsg) {

        Logger.d(TAG, "getReceiptJson pushMsg = " + pushMsg);

        JSONObject jsonObject = null;
        Packet packet = new Packet();
        packet.setCommand((short) 2019);
        try {
            jsonObject = new JSONObject();

            jsonObject.put("APPID", Integer.valueOf(pushMsg.getAppId()));
            jsonObject.put("DEVTYPE", 2);
            jsonObject.put("MSGSEQ", pushMsg.getMsgSeq());
            // STATUS is always 0; this method never sets any other value.
            jsonObject.put("STATUS", 0);
            jsonObject.put("MSGTYPE", Integer.valueOf(pushMsg.getMsgType()));
            // The message's groupId is sent under the SETID key, matching the setId key
            // PushMessage uses in its own JSON.
            jsonObject.put("SETID", Integer.valueOf(pushMsg.getGroupId()));
            jsonObject.put("SERIAL_NO", Integer.valueOf(pushMsg.getSerialNo()));

            packet.setMsgBody(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            packet = null;
        }
        return packet;
    }

}
