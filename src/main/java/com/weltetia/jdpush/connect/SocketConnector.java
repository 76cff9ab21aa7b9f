/*
 * Runs one short-lived request and reply exchange per call. connect queues a task on a
 * single-thread executor, so exchanges run one at a time in call order. Each task opens a fresh
 * socket to the host and port from AppUtils with a 10-second connect timeout and writes the packet
 * through PacketIo. For command 2019 it then closes the socket at once. For any other command,
 * PacketIo.readPacket reads one reply, passes it with the sessionId to ResponseParser, and closes
 * the socket.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.Page;
import com.weltetia.jdpush.util.AppUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * socket连接
 */
public class SocketConnector {

    private static SocketConnector instance;

    private final static String TAG = SocketConnector.class.getSimpleName();

    /**
     * Overwritten by each task. Tasks run one at a time on the executor, so each task sees only
     * its own socket.
     */
    private Socket socket;

    ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SocketConnector getInstance() {
        if (instance == null) {
            instance = new SocketConnector();
        }
        return instance;
    }

    /**
     * Returns at once; any failure is only logged on the executor thread.
     */
    public void connect(Context context, Page page,int sessionId) {
        executor.execute(new ConnectTask(context, page,sessionId));
    }

    class ConnectTask implements Runnable {

        private Context context;
        private Page packet;
        private int sessionId;

        public ConnectTask(Context context, Page packet,int sessionId) {
            this.context = context;
            this.packet = packet;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            try {
                // parseInt throws on a non-numeric port. That, a failed connect or a write error
                // all land in the catch below, which closes the socket.
                socket = new Socket();
                InetSocketAddress address = new InetSocketAddress(AppUtils.getHost(context),Integer.parseInt(AppUtils.getPort(context)));
                socket.connect(address, 10 * 1000);
                PacketIo.writePacket(context, packet, socket);
                Logger.d(TAG,"page.getCommand()"+packet.getCommand());
                // Command 2019 waits for no reply, so the socket closes right after the write;
                // every other command waits for one reply on it.
                if (packet.getCommand() == 2019){
                    try {
                        if(socket != null) {
                            socket.close();
                            Logger.i(TAG, "socketClient断开" + socket);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }else{
                    PacketIo.readPacket(context, socket,sessionId);
                }
            } catch (Exception e) {
                Logger.e(TAG," new Socket() exception :"+e.toString()+e.getMessage());
                e.printStackTrace();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

}
