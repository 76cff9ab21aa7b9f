/*
 * Runs UpdateService against either the stub server or a port with nothing listening, and waits
 * until the service stops itself. The success test follows the notification's pending intent into
 * InstallApkService and checks the install intent it starts. The failure test checks the saved
 * failure flag, the error code and the toast.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.weltetia.app.mall.service.InstallApkService;
import com.weltetia.app.mall.service.UpdateService;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.UpdateStatus;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.MallServer;

/** The update package downloads in the background; its notification's tap installs it, a failed download is kept. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    /**
     * Builds the service with the given URL and version 9.9.9 and starts it once. It then polls
     * for at most 100 rounds of a 50 ms sleep followed by a main-looper idle, about five seconds
     * in all, because the download runs in the background and reports back through the main
     * looper.
     */
    private static UpdateService download(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra("app_url", url);
        intent.putExtra("app_version", "9.9.9");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here, before any later assert, when the service has not stopped itself in time.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void theDownloadedPackageInstallsFromTheNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // MallServer.start returns the port it listens on, which goes into the download URL.
        download("http://127.0.0.1:" + MallServer.start() + "/exampleshop.apk");
        // The saved percent must read 100 once the download has finished.
        assertEquals(100, CommonUtil.getIntFromPreference("app_update_percent", 0));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 1000 is read, and getSavedIntent recovers the intent
        // wrapped in its PendingIntent.
        Intent tap = shadowOf(shadowOf(manager).getNotification(1000).contentIntent).getSavedIntent();
        assertEquals(InstallApkService.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildService(InstallApkService.class, tap).create().startCommand(0, 1);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file's name joins the base name with the version passed in, giving
        // exampleshop_9.9.9.apk.
        assertTrue(install.getData().getPath().endsWith("exampleshop_9.9.9.apk"));
    }

    @Test
    public void aFailedDownloadIsKeptWithItsErrorCode() throws Exception {
        int closed;
        // Binding port 0 lets the system pick a free port. Closing the socket leaves that port
        // with no listener, so the download's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        download("http://127.0.0.1:" + closed + "/exampleshop.apk");
        assertTrue(CommonUtil.getBooleanFromPreference("jd_app_update_failed", false));
        assertEquals(HttpError.EXCEPTION, UpdateStatus.getErrorCode());
        // The toast is the download-error string followed by " (0)".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.install_app_download_error_text) + " (0)",
                ShadowToast.getTextOfLatestToast());
    }
}
