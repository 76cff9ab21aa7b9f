package com.weltetia.jdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.jdpush.connect.SocketClient;
import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.model.entity.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The push service's start-up stores the manifest's app id and server, then tries the server and waits to retry. */
@RunWith(RobolectricTestRunner.class)
public class JDPushServiceTest {

    @Test
    public void startUpReadsTheManifestAndWaitsForTheServer() throws InterruptedException {
        Robolectric.buildService(JDPushService.class).create().startCommand(0, 1);
        AppInfo info = null;
        for (int i = 0; i < 100 && !(info != null && Boolean.TRUE.equals(ReflectionHelpers.getField(SocketClient.getInstance(), "waiting"))); i++) {
            Thread.sleep(50);
            info = AppInfoCache.getInstance(RuntimeEnvironment.getApplication()).queryAppInfo("1");
        }
        assertEquals("127.0.0.1", info.getHost());
        assertEquals("2003", info.getPort());
        assertTrue("refused, waiting to retry", (Boolean) ReflectionHelpers.getField(SocketClient.getInstance(), "waiting"));
    }
}
