/*
 * Frames a Page as length, command and body bytes and writes it to the shared long-lived socket
 * that SocketClient holds. SocketClient.send queues a SendTask, which calls send here on its
 * single send thread. send calls writePacket and then passes the outcome to onSendResult. When
 * there is no socket, writePacket asks SocketClient to reconnect instead of writing. A failed
 * write closes the socket, so SocketClient's blocked read fails and its loop reconnects.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.util.ByteUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * app向服务端发送指令
 */
public class MessageSender {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static MessageSender instance;
    private final String TAG = MessageSender.class.getSimpleName();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        if(instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * 通过socket发送指令
     * @param packet 指令实体
     */
    public synchronized boolean send(Context context,Page packet) {
        // send and writePacket both lock this one instance, so concurrent callers write whole
        // frames one after another and never interleave bytes.
        boolean success = writePacket(context, packet);
        // onSendResult runs after every attempt, including ones rejected before any write; those
        // get false.
        onSendResult(context,success,packet);
        return success;
    }

    /**
     * 发送消息的模板方法
     */
    private synchronized boolean writePacket(Context context, Page packet) {
        // sendSuccess becomes true only after both write and flush return, so every early exit and
        // every exception leaves it false.
        boolean sendSuccess = false;
        OutputStream outputStream = null;
        Socket socket = null;
        if (context != null) {
            // Commands outside CommandRegistry's request set are dropped here and count as a
            // failed send; nothing is written or retried.
            if (!CommandRegistry.isRequestCommand(packet.getCommand())){
                Logger.w(TAG,"No such command : " + packet.getCommand() + " to server request cancel!");
                return sendSuccess;
            }else{
                // This is the static socket that SocketClient opens in its connect loop. It is
                // null before the first connection and while a reconnect sits between closing the
                // old socket and opening a new one.
                socket = SocketClient.getInstance().getSocket();
                try {
                    if(socket != null) {
                        outputStream = socket.getOutputStream();
                        Logger.d(TAG,"Send message to JMP: msg = " + packet.getMsgBody() + "  type = " + packet.getCommand());
                        byte[] sendData;
                        // The length field counts the four header bytes plus the body's getBytes()
                        // length. A body "abc" gives length 7 and a seven-byte frame: length,
                        // command, then abc. A body over 32763 bytes wraps when cast to short.
                        if(!TextUtils.isEmpty(packet.getMsgBody())) {
                            //格式：长度(2字节) + 命令(2字节) + 消息体
                            byte[] lenghByte =ByteUtils.shortToBytes((short)(packet.getMsgBody().getBytes().length + 4 ));
                            byte[] commandByte=ByteUtils.shortToBytes(packet.getCommand());

                            byte[] msgByte=packet.getMsgBody().getBytes();
                            // The offsets 0, 2 and 4 assume shortToBytes returns exactly two
                            // bytes.
                            sendData= new byte[msgByte.length + 4];

                            System.arraycopy(lenghByte,0,sendData,0,lenghByte.length);
                            System.arraycopy(commandByte,0,sendData,2,commandByte.length);
                            System.arraycopy(msgByte,0,sendData,4,msgByte.length);
                        } else {
                            //无消息体时只有长度和命令，共4字节
                            byte[] lenghByte =ByteUtils.shortToBytes((short) 4 );
                            byte[] commandByte=ByteUtils.shortToBytes(packet.getCommand());

                            // A null or empty body still sends a four-byte frame whose length
                            // field is 4.
                            sendData= new byte[4];

                            System.arraycopy(lenghByte,0,sendData,0,lenghByte.length);
                            System.arraycopy(commandByte,0,sendData,2,commandByte.length);
                        }
                        outputStream.write(sendData);
                        outputStream.flush();
                        Logger.i(TAG,"Send message "+packet.toString());
                        sendSuccess = true;
                    } else {
                        // With no socket, the packet is neither written nor kept, and the call
                        // returns false. connect either wakes a loop that is waiting out its
                        // back-off or queues a new connect loop.
                        Logger.d(TAG,"Send message to JMP: socket = " + socket);
                        //发送消息时，如果socket为空，就重连
                        SocketClient.getInstance().connect(context);
                    }
                } catch(Exception e) {
                    // Closing the output stream also closes the socket. Because this is the shared
                    // socket, SocketClient's blocked read then fails and its loop reconnects.
                    Logger.e(TAG,e.toString());
                    //发送异常时关闭输出流和socket
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        } catch(IOException e1) {
                        }
                    }
                    if(socket != null) {
                        try {
                            socket.close();
                        } catch(IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }

        } else {
            // A null context skips the whole send and returns false.
            Logger.d(TAG,"Send message to JMP: context = " + context);
        }
        return sendSuccess;
    }


    /**
     * 发送结果回调
     * @param success 是否发送成功
     */
    public void onSendResult(Context context,boolean success,Page page) {

    }

}
