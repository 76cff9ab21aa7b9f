/*
 * Performs one request and reply over a short-lived socket that the caller has already connected.
 * writePacket frames and writes a Page. readPacket reads a single reply frame, hands it to
 * ResponseParser by command, and closes the socket. SocketConnector calls writePacket and then,
 * for every command except 2019, readPacket on the same socket. A frame is a two-byte total length
 * that includes the four header bytes, a two-byte command, then the body, which is decoded here as
 * UTF-8.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdpush.common.CommandRegistry;
import com.weltetia.jdpush.handler.ResponseParser;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.util.ByteUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * 短连接收发报文，读取一次响应后关闭socket
 */
public class PacketIo {

    private final static String TAG = PacketIo.class.getSimpleName();
    /**
     * 写入消息头和消息体
     * @throws Exception
     */
    public static void writePacket(Context context, Page packet,Socket socket) throws Exception {
        // socket must be non-null. With a null context nothing is written and the method returns
        // normally.
        OutputStream outputStream = null;
        if (context != null) {
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                // The rethrown IOException reaches ConnectTask, whose catch closes the socket.
                throw e;
            }
            byte[] sendData;
            // Same framing as MessageSender: a body of n bytes gives length n + 4 and a frame of n
            // + 4 bytes, while a null or empty body gives the four-byte frame with length 4.
            if(!TextUtils.isEmpty(packet.getMsgBody())) {
                //格式：长度(2字节) + 命令(2字节) + 消息体
                byte[] lenghByte =ByteUtils.shortToBytes((short) (packet.getMsgBody().getBytes().length + 4 ));
                byte[] commandByte=ByteUtils.shortToBytes(packet.getCommand());

                byte[] msgByte=packet.getMsgBody().getBytes();
                sendData= new byte[msgByte.length + 4];

                System.arraycopy(lenghByte,0,sendData,0,lenghByte.length);
                System.arraycopy(commandByte,0,sendData,2,commandByte.length);
                System.arraycopy(msgByte,0,sendData,4,msgByte.length);
            } else {
                //无消息体时只有长度和命令，共4字节
                byte[] lenghByte =ByteUtils.shortToBytes((short) 4 );
                byte[] commandByte=ByteUtils.shortToBytes(packet.getCommand());

                sendData= new byte[4];

                System.arraycopy(lenghByte,0,sendData,0,lenghByte.length);
                System.arraycopy(commandByte,0,sendData,2,commandByte.length);
            }
            outputStream.write(sendData);
            outputStream.flush();
            Logger.i(TAG,"msgSeqs " + packet.toString());
        }
        else {
            Logger.d(TAG,"Send message to JMP: context = " + context);
        }
    }

    /**
     * 读取消息头和消息体，读取后关闭socket
     */
    public static void readPacket(Context context,Socket socket,int sessionId) {
        // Whatever happens after this point, including a parse failure, the finally block closes
        // the socket, so each socket carries at most one reply.
        if (socket != null) {
            try {
                InputStream inputStream = socket.getInputStream();

                // body holds the two length bytes; it is later passed to readBody as the frame
                // length, not as message content.
                byte[] body = new byte[2];
                Logger.i(TAG,"waiting receive message.....");
                // The first length byte is read alone so that -1, meaning the peer closed before
                // sending anything, can be told apart from a reply. The second byte uses
                // readFully, which throws EOFException if the stream ends there.
                int len = inputStream.read(body, 0, 1);
                //得到报文并处理
                if (len != -1) {
                    // DataInputStream does not buffer, so wrapping the same stream again here and
                    // in readHeader consumes only the bytes requested.
                    new DataInputStream(inputStream).readFully(body, 1, 1);
                    Page receivedPage = new Page();
                    short command = readHeader(inputStream);
                    receivedPage.setCommand(command);
                    String msg = readBody(inputStream, body);
                    receivedPage.setMsgBody(msg);
                    Logger.i(TAG, "receive message :" + receivedPage.toString());


                    // Only commands the registry accepts as responses reach the switch. An
                    // accepted command that the switch does not list is ignored without any parser
                    // call.
                    if (CommandRegistry.isResponseCommand(receivedPage.getCommand())) {
                        switch (receivedPage.getCommand()){
                            // Each parser receives the caller's sessionId together with the body,
                            // which is null when the frame had no body.
                            case 2013:
                                ResponseParser.getInstance().parseBindResponse(context,sessionId,receivedPage.getMsgBody());
                                break;
                            case 2015:
                                ResponseParser.getInstance().parseUnBindResponse(context,sessionId,receivedPage.getMsgBody());
                                break;
                            case 2017:
                                ResponseParser.getInstance().parseOpenMessageAckResponse(context,sessionId,receivedPage.getMsgBody());
                                break;
                            case 2021:
                                ResponseParser.getInstance().parseOpenMessageResponse(context, sessionId, receivedPage.getMsgBody());
                                break;
                        }
                    } else {
                        Logger.e(TAG, "Invalid Command!");
                    }
                    Logger.i(TAG, "inputstream will close");
                } else {
                    Logger.e(TAG, "inputstream read len is -1");
                }
            } catch (IOException e) {
                Logger.e(TAG,"connect IOException:"+e.getMessage());
                e.printStackTrace();
            } catch (Throwable e) {
                Logger.e(TAG,"connect Throwable:"+e.getMessage());
            } finally {
                if (socket != null){
                    try {
                        socket.close();
                        Logger.i(TAG,"socketClient" + socket);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 读取消息头
     * @param inputStream input流
     * @return command
     */
    private static short readHeader(InputStream inputStream){
        // Reads exactly the two command bytes. An early end or any other IOException becomes a
        // RuntimeException that aborts readPacket.
        short command;

        byte[] command_bytes = new byte[2];

        try {
            new DataInputStream(inputStream).readFully(command_bytes);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        command = ByteUtils.bytesToShort(command_bytes);
        return command;
    }

    /**
     * 读取消息体
     * @param inputstream  input流
     * @param body 报文长度字节
     * @return 消息内容
     */
    private static String readBody(InputStream inputstream,byte[] body) {
        // The length field includes the four header bytes, so a field of 10 means six body bytes.
        // A field of 4 or less, or one that reads as a negative short, leaves msg null and reads
        // nothing more.
        String msg = null;
        try {
              // 读取数据
           short body_len =ByteUtils.bytesToShort(body);
           body_len = (short) (body_len - 4);
              if (body_len > 0) {
                  Logger.d(TAG, "content length : " + body_len);
                  byte[] data = new byte[body_len];
                  int off = 0;
                  // read may return fewer bytes than asked, so this loops until the body is
                  // complete; an end of stream midway fails the whole read.
                  while (off < body_len) {
                      int n = inputstream.read(data, off, body_len - off);
                      if (n == -1) throw new IOException("stream ended before full body was read");
                      off += n;
                  }
                  msg = new StringBuffer().append(new String(data, "UTF-8")).toString();
              }
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG,"readData() exception : UnsupportedEncodingException:"+e.getMessage());
        }catch (Exception e) {
            Logger.e(TAG,"readData() exception :"+e.toString()+e.getMessage());
            // Other failures, including the early end above, are rethrown unchecked and end
            // readPacket's read.
            throw new RuntimeException(e);
        }

        return msg;
    }

}
