/*
 * Turns a command code plus an optional string argument into a response packet and sends it over
 * the push connection. Only codes in CommandCodes' first set get a packet. PacketFactory builds
 * most packets directly from the argument. Receipt and open-message packets come from a
 * PushMessage, parsed from JSON or loaded through MessageDao. Bind and unbind responses are also
 * recorded through reportResult into NecessaryPageDao.
 */
package com.weltetia.jdpush.command;

import android.content.Context;

import com.weltetia.jdpush.builder.PacketFactory;
import com.weltetia.jdpush.core.CommandCodes;
import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.connect.PushConnection;
import com.weltetia.jdpush.db.MessageDao;
import com.weltetia.jdpush.db.NecessaryPageDao;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.Packet;
import com.weltetia.jdpush.packet.model.PushMessage;
import com.weltetia.jdpush.packet.model.PushRecord;

import java.util.Date;

/**
 *         命令分发类，以单例的方式提供
 */
public class CommandDispatcher {
    private static final String TAG = CommandDispatcher.class
            .getSimpleName();

    private static CommandDispatcher instance;

    public static CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    public final void dispatchCommand(Context context, short command,
            String sourceJSON) {
        Packet responsePack = null;
        // Codes 2006, 2008 and 2010 are in the first set but reach the default branch, and codes
        // outside the set are only logged. In both cases responsePack stays null, and the send
        // below is still made with it.
        if (CommandCodes.isFirstGroup(command)) {
            switch (command) {
            case 0:
                responsePack = PacketFactory.heartBeatPacket();
                break;
            case 2012:
                responsePack = PacketFactory.bindClientIdPacket(context,
                        sourceJSON);
                reportResult(context, responsePack);
                break;
            case 2002:
                responsePack = PacketFactory.loginPacket(context, sourceJSON);
                break;
            case 2014:
                responsePack = PacketFactory.unbindClientIdPacket(context,
                        sourceJSON);
                reportResult(context, responsePack);
                break;
            case 2019:
                PushMessage msg = PushMessage
                        .fromJson(sourceJSON);
                responsePack = PacketFactory.receiptPacket(msg);
                break;
            case 2016:
                // Here the argument is passed to MessageDao.queryMessage as the lookup value, not
                // parsed as JSON.
                PushMessage openingMsg = MessageDao.getInstance(context).queryMessage(
                        sourceJSON);
                Logger.i(TAG, PushMessage.toJson(openingMsg));
                responsePack = PacketFactory.openMsgPacket(openingMsg);
                break;
            case 2000:
                responsePack = PacketFactory.makeDtPacket();
                break;
            default:
                break;
            }
        } else {
            Logger.e(TAG, " No such command : " + command);
        }
        
        // 通过长连接发送响应包
        PushConnection.getInstance().sendMessage(context, responsePack);
    }

    /**
     * Builds a record for a sent packet. The id is the app id followed by the command number, so
     * app id "app" and command 2012 give "app2012", and the same app and command always yield the
     * same id. Status starts at "0", and the create and update times are both set to the current
     * epoch milliseconds.
     */
    private static void reportResult(Context context, Packet packet) {
        PushRecord task = new PushRecord();
        task.setId(RuntimeState.getInstance().getAppInfo()
                .getAppId()
                + packet.getCommand());
        task.setAppId(RuntimeState.getInstance().getAppInfo()
                .getAppId());
        task.setCommand(String.valueOf(packet.getCommand()));
        task.setMsgBody(packet.getMsgBody());
        task.setStatus("0");
        task.setCreateTime(String.valueOf(new Date().getTime()));
        task.setUpdateTime(String.valueOf(new Date().getTime()));
        NecessaryPageDao.getInstance(context).updateItem2(task);
    }
}
