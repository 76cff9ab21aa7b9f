package com.weltetia.cloud.jdpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.weltetia.cloud.jdpush.connect.MsgSendDispatcher;
import com.weltetia.cloud.jdpush.utils.ConnectState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/** The cloud push service connects to the manifest's push server, tells it this app's push info, and a message
 * that the server pushes reaches the app (JDPushReceiver_Cloud, then the app's CloudMessageReceiver) as a notification. */
@RunWith(RobolectricTestRunner.class)
public class JDPushConnectService_CloudTest {

    @Test
    public void aPushFromTheServerReachesTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(2003, 5, InetAddress.getByName("127.0.0.1"))) {
            // accept waits at most 30 s for the service's connection, then throws
            // SocketTimeoutException instead of hanging.
            server.setSoTimeout(30000);
            Robolectric.buildService(JDPushConnectService_Cloud.class).create();
            try (Socket connection = server.accept()) {
                // The 100 ms read timeout lets the loop below alternate between idling the looper
                // and trying a read, rather than blocking in readLine.
                connection.setSoTimeout(100);
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                String pushInfo = null;
                // At most 100 rounds of about 100 ms each, so after about 10 s pushInfo stays null
                // and the parse below fails the test.
                for (int i = 0; i < 100 && pushInfo == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    try {
                        pushInfo = in.readLine();
                    } catch (SocketTimeoutException e) {
                        // the connect broadcast has not gone round yet
                    }
                }
                // Only packageName is checked in the push info line.
                assertEquals(app.getPackageName(), new JSONObject(pushInfo).getString("packageName"));

                // data goes as a string holding JSON, not as a nested object.
                String data = new JSONObject().put("id", "20_8").put("msgId", "m8").put("title", "到货提醒")
                        .put("content", "耳机到货了").put("detail", "1").toString();
                OutputStream out = connection.getOutputStream();
                // The message ends with a newline, like the lines the service sends.
                out.write((new JSONObject().put("action", 1).put("data", data) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                String title = null;
                // Polls up to 100 times with 50 ms sleeps, about 5 s. Each round idles the looper
                // so the receivers can post the notification.
                for (int i = 0; i < 100 && title == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    for (Notification shown : shadowOf(manager).getAllNotifications()) {
                        // The first title found is kept; later notifications don't replace it.
                        title = title != null ? title : shown.extras.getString(Notification.EXTRA_TITLE);
                    }
                }
                assertEquals("到货提醒", title);
            }
        }
    }

    /** When the server ends the connection, the next message that the app sends connects again and reaches the server. */
    @Test
    public void aSendAfterTheServerEndsTheConnectionConnectsAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(2003, 5, InetAddress.getByName("127.0.0.1"))) {
            // 10 s bounds both the first accept and the reconnect's.
            server.setSoTimeout(10000);
            Robolectric.buildService(JDPushConnectService_Cloud.class).create();
            // The first connection is accepted and closed at once, so the service sees the server
            // end it.
            server.accept().close();
            // Waits up to about 5 s (100 x 50 ms) for ConnectState to read 4. The loop exits early
            // when it does; otherwise the send is tried anyway.
            for (int i = 0; i < 100 && ConnectState.getState(app) != 4; i++) {
                Thread.sleep(50);
            }
            MsgSendDispatcher dispatcher = MsgSendDispatcher.getInstance();
            // SendTask is an inner class, so it is made through the dispatcher instance and run on
            // that dispatcher's executor.
            dispatcher.executor.execute(dispatcher.new SendTask(app, "{\"action\":8}"));
            // This second accept is the new connection that the send opens.
            try (Socket again = server.accept()) {
                again.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(again.getInputStream(), StandardCharsets.UTF_8));
                // The sent text arrives unchanged as one line.
                assertEquals("{\"action\":8}", in.readLine());
            }
        }
    }
}
