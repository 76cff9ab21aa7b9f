/*
 * Holds one socket to the push server for the whole process. Connect and send tasks run one at a
 * time on a single-thread executor, while a separate reader thread turns each received line into a
 * broadcast for this app. ConnectState records progress: 2 while connecting, 3 when connected, 4
 * on failure or loss. The heartbeat alarm is turned on with a connection and off when the reader
 * ends. Nothing connects until init is called or a SendTask runs.
 */
package com.weltetia.cloud.jdpush.connect;

import android.content.Context;

import com.weltetia.cloud.jdpush.handler.HeartbeatSender;
import com.weltetia.cloud.jdpush.log.PushLog;
import com.weltetia.cloud.jdpush.utils.AppUtils;
import com.weltetia.cloud.jdpush.utils.BroadcastSender;
import com.weltetia.cloud.jdpush.utils.ConnectState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推送连接：连接 Manifest 配置的服务器（JDPUSH_HOST、JDPUSH_PORT），每行一条 JSON 消息。
 * 收到的消息以广播交给 JDPushReceiver_Cloud；发送任务在 executor 中依次执行。
 */
public class MsgSendDispatcher {

    private static final String TAG = MsgSendDispatcher.class.getSimpleName();

    private static MsgSendDispatcher instance;

    /**
     * A single thread, so a send queued after init runs only once the connect attempt before it
     * has finished.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Socket socket;

    public static synchronized MsgSendDispatcher getInstance() {
        if (instance == null) {
            instance = new MsgSendDispatcher();
        }
        return instance;
    }

    public void init(final Context context) {
        final Context appContext = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connect(appContext);
            }
        });
    }

    private void connect(final Context context) {
        // An open socket means an earlier connect succeeded, so repeated init calls and every
        // SendTask reuse it.
        if (socket != null && !socket.isClosed()) {
            return;
        }
        ConnectState.setState(context, 2);
        try {
            // A port that is not a number makes parseInt throw NumberFormatException, which the
            // RuntimeException branch handles like an IO failure.
            socket = new Socket(AppUtils.getHost(context), Integer.parseInt(AppUtils.getPort(context)));
        } catch (IOException | RuntimeException e) {
            PushLog.error(TAG, "connect failed: " + e);
            ConnectState.setState(context, 4);
            return;
        }
        ConnectState.setState(context, 3);
        // The reader gets its own reference, so it closes the socket it read from even if a later
        // connect has replaced the field.
        final Socket connected = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(context, connected);
            }
        }, "cloud-push-reader").start();
        // Tells this app's push receiver, with action 3, that the connection is up.
        BroadcastSender.send(context, "com.weltetia.cloud.push.msg.sendtosdkreceiver.action", "{\"action\":3}",
                AppUtils.getPackageName(context));
        HeartbeatSender.setHeartbeatEnabled(context, true);
    }

    private void read(Context context, Socket connected) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(connected.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Each line is one message and is passed on unchanged. readLine returns null when the
            // server closes the connection, which ends the loop the same way a read error does.
            while ((line = in.readLine()) != null) {
                PushLog.debug(TAG, "received: " + line);
                BroadcastSender.send(context, "com.weltetia.cloud.push.msg.sendtosdkreceiver.action", line,
                        AppUtils.getPackageName(context));
            }
        } catch (IOException e) {
            PushLog.error(TAG, "connection lost: " + e);
        }
        // This cleanup runs after either way out of the loop. The closed socket also makes the
        // next connect call open a new one.
        closeQuietly(connected);
        ConnectState.setState(context, 4);
        HeartbeatSender.setHeartbeatEnabled(context, false);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 向服务器发送一条消息，未连接时先连接。
     */
    public class SendTask implements Runnable {

        private final Context context;

        private final String msg;

        public SendTask(Context context, String msg) {
            // Keeps the application context, since the task may wait in the queue after the caller
            // is gone.
            this.context = context.getApplicationContext();
            this.msg = msg;
        }

        @Override
        public void run() {
            // If this connect fails, socket is null or closed, and the write below fails into the
            // catch branch, which marks the connection lost.
            connect(context);
            try {
                OutputStream out = socket.getOutputStream();
                out.write((msg + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | NullPointerException e) {
                PushLog.error(TAG, "send failed: " + e);
                closeQuietly(socket);
                ConnectState.setState(context, 4);
            }
        }
    }
}
