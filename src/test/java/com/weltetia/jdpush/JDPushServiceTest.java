package com.weltetia.jdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.StartApp;
import com.weltetia.common.utils.PushSwitchManager;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.util.PushBroadcaster;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/** With messages switched on, the main frame's start-up task starts the push service. Its start-up stores the manifest's app id and server, then tries the server and waits to retry; once
 * connected, it asks for a device token and the message centre's commands for this app reach the server. */
@RunWith(RobolectricTestRunner.class)
public class JDPushServiceTest {

    @Test
    public void theMainFrameStartsThePushService() {
        System.setProperty("jd.msgMode", "true");
        // Resetting the cached value makes PushSwitchManager read the property just set.
        ReflectionHelpers.setStaticField(PushSwitchManager.class, "cachedMsgMode", null);
        try {
            new StartApp().start();
            Intent started;
            // Skips every started service that is not JDPushService; if none is started, started
            // ends up null.
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (started != null && (started.getComponent() == null
                    || !JDPushService.class.getName().equals(started.getComponent().getClassName())));
            // The device UUID must be handed to the service under the extra key DeiveUuid.
            assertEquals(StatisticsReportUtil.readDeviceUUID(), started.getStringExtra("DeiveUuid"));
        } finally {
            System.clearProperty("jd.msgMode");
            // Cleared again so later tests see message mode as it was.
            ReflectionHelpers.setStaticField(PushSwitchManager.class, "cachedMsgMode", null);
        }
    }

    @Test
    public void startUpReadsTheManifestAndWaitsForTheServer() throws InterruptedException {
        Robolectric.buildService(JDPushService.class).create().startCommand(0, 1);
        AppInfo info = null;
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until app id 1 is stored and the
        // client reports that it is waiting to retry.
        for (int i = 0; i < 100 && !(info != null && Boolean.TRUE.equals(ReflectionHelpers.getField(SocketClient.getInstance(), "waiting"))); i++) {
            Thread.sleep(50);
            info = AppInfoCache.getInstance(RuntimeEnvironment.getApplication()).queryAppInfo("1");
        }
        // Nothing listens on that address in this test, so the connection is refused and the
        // client waits.
        assertEquals("127.0.0.1", info.getHost());
        assertEquals("2003", info.getPort());
        assertTrue("refused, waiting to retry", (Boolean) ReflectionHelpers.getField(SocketClient.getInstance(), "waiting"));
    }

    @Test
    public void msgCenterBindReachesTheServer() throws Exception {
        // Bound to loopback on the port the client uses, with a backlog of 5. The 30-second accept
        // timeout keeps a failed start from hanging the test.
        try (ServerSocket server = new ServerSocket(2003, 5, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(30000);
            Robolectric.buildService(JDPushService.class).create().startCommand(0, 1);
            try (Socket connection = server.accept()) {
                connection.setSoTimeout(30000);
                DataInputStream in = new DataInputStream(connection.getInputStream());
                // A client without a device token first sends command 2000.
                assertEquals("no device token yet: make one", "2000", readPacket(in)[0]);
                // The next frame read must be this app's bind, so the broadcast for another
                // package must not produce a frame before it.
                Intent forAnotherApp = new Intent("com.weltetia.jdpush.MSG_CENTER")
                        .putExtra("bc_center_action_type", 1)
                        .putExtra("bc_center_action_msg", "{\"CLIENTID\":\"other\",\"DEVMODLE\":1,\"DEVTOKEN\":\"dt-0\"}")
                        .putExtra("bc_center_action_packagename", "com.other.app");
                RuntimeEnvironment.getApplication().sendBroadcast(forAnotherApp);
                // The client id is sent with spaces around it, and the server must see it trimmed.
                PushBroadcaster.sendMsgToSdk(RuntimeEnvironment.getApplication(), "{\"CLIENTID\":\" client-7 \",\"DEVMODLE\":1,\"DEVTOKEN\":\"dt-9\"}", 1);
                // Idling delivers the queued broadcasts to their receivers on the main looper.
                shadowOf(Looper.getMainLooper()).idle();
                String[] bind = readPacket(in);
                // Command 2012 carries the bind as a JSON body.
                assertEquals("2012", bind[0]);
                JSONObject body = new JSONObject(bind[1]);
                assertEquals("client-7", body.getString("CLIENTID"));
                assertEquals("dt-9", body.getString("DEVTOKEN"));
            }
        }
    }

    @Test
    public void aReplySplitAcrossSegmentsIsReadWhole() throws Exception {
        try (ServerSocket server = new ServerSocket(2003, 5, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(30000);
            Robolectric.buildService(JDPushService.class).create().startCommand(0, 1);
            try (Socket connection = server.accept()) {
                connection.setSoTimeout(30000);
                DataInputStream in = new DataInputStream(connection.getInputStream());
                assertEquals("2000", readPacket(in)[0]);
                // A 2001 reply split after 10 bytes, with a pause between the parts, so the client
                // must keep reading until the whole length has arrived.
                byte[] body = "{\"STATUS\":0,\"DEVTOKEN\":\"dt-5\"}".getBytes("UTF-8");
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // The length includes the 4 header bytes: this 30-byte body gives 34.
                out.writeShort(body.length + 4);
                out.writeShort(2001);
                out.write(body, 0, 10);
                out.flush();
                Thread.sleep(300);
                out.write(body, 10, body.length - 10);
                out.flush();
                AppInfo info = null;
                // Polls until the token from the reply is stored for app id 1.
                for (int i = 0; i < 100 && (info == null || info.getDeviceToken() == null); i++) {
                    Thread.sleep(50);
                    info = AppInfoCache.getInstance(RuntimeEnvironment.getApplication()).queryAppInfo("1");
                }
                assertEquals("dt-5", info.getDeviceToken());
            }
        }
    }

    @Test
    public void aVersionOneDatabaseStillStoresTheAppInfo() {
        // Builds the app_info table by hand and marks the database as version 1, so AppInfoCache
        // meets an existing file at that version.
        SQLiteDatabase v1 = RuntimeEnvironment.getApplication().openOrCreateDatabase("jd_msg_push.db", 0, null);
        v1.execSQL("CREATE TABLE app_info (id INTEGER PRIMARY KEY, app_id VARCHAR, host VARCHAR, port VARCHAR, device_token VARCHAR,"
                + " client_id VARCHAR, package_name VARCHAR, create_time VARCHAR, update_time VARCHAR)");
        v1.setVersion(1);
        v1.close();
        // Dropping the cached instance makes getInstance open the database again.
        ReflectionHelpers.setStaticField(AppInfoCache.class, "instance", null);
        AppInfo info = new AppInfo();
        info.setAppId("1");
        info.setHost("127.0.0.1");
        AppInfoCache.getInstance(RuntimeEnvironment.getApplication()).saveAppInfo(info);
        assertEquals("127.0.0.1", AppInfoCache.getInstance(RuntimeEnvironment.getApplication()).queryAppInfo("1").getHost());
    }

    /** One packet as the push client writes it: length (2 bytes, with the header), command (2 bytes), body. */
    private static String[] readPacket(DataInputStream in) throws Exception {
        // The first short is the total frame size. For example, 34 means a 30-byte body after the
        // 2-byte length and 2-byte command.
        int length = in.readShort();
        short command = in.readShort();
        byte[] body = new byte[length - 4];
        in.readFully(body);
        return new String[]{String.valueOf(command), new String(body, "UTF-8")};
    }
}
