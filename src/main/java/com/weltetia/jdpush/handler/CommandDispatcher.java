/*
 * Turns a client command code and an optional string payload into a Page through PageFactory, and
 * hands that Page to SocketClient for sending. buildCommand first checks CommandRegistry, logs
 * unknown codes and then picks the factory method by the decimal code. dispatchCommand sends only
 * when a Page was actually built.
 */
package com.weltetia.jdpush.handler;

import android.content.Context;

import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.model.entity.PushMsg;
import com.weltetia.jdpush.protocol.PageFactory;

public class CommandDispatcher {

    private static final String TAG = CommandDispatcher.class.getSimpleName();
    private static CommandDispatcher instance;

    public static CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    /**
     * 分发客户端命令
     *
     * @param context
     * @param command
     * @param data
     */
    public void dispatchCommand(Context context, short command, String data) {
        Page msg = buildCommand(context, command, data);
        if (msg != null) {
            SocketClient.getInstance().send(context, msg);
        }
    }

    /**
     * Returns null both for unregistered codes and for registered codes that have no case here,
     * such as 2006.
     */
    public Page buildCommand(Context context, short command, String data) {
        Page msg = null;
        if (CommandRegistry.isRequestCommand(command)) {
            switch (command) {
                case 0:	//心跳包
                    msg = PageFactory.createHeartBeatPage(context);
                    break;

                // PushEventHandler.handleSyncAppInfo posts this code when the stored record has no
                // device token.
                case 2000:	//DT
                    msg = PageFactory.createMakeDtPage(context);
                    break;

                // The data is the clientId string "0" or "1", set by
                // PushEventHandler.handleSyncAppInfo or ResponseParser.handleDeviceTokenResponse.
                case 2002:	//登录
                    msg = PageFactory.createLoginPage(context, data);
                    break;

                case 2012:	//绑定别名
                    msg = PageFactory.createBindClientIdPage(context, data);
                    break;

                case 2014:
                    msg = PageFactory.createBindClientIdPageV2(context, data);
                    break;

                case 2016:		//打开消息
                    msg = PageFactory.createOpenMsgPage(context, data);
                    break;

                case 2019:		//消息回调
                    // The data is the text that ResponseParser.handleJmpMessage produced with
                    // PushMsg.toJson, rebuilt here into a PushMsg for the receipt page.
                    PushMsg pushMsg = PushMsg.fromJson(data);
                    msg = PageFactory.createReceiptPage(context, pushMsg);
                    break;

                case 2020:  //注册
                    msg = PageFactory.createRegistPage(context, data);
                    break;

                case 3000:
                    msg = PageFactory.createMessageArrivedPage(context, data);
                    break;
            }
        } else {
            Logger.e(TAG, " No such command : " + command);
        }
        return msg;
    }

}
