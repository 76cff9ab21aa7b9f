/*
 * Drives the plug-in download path two ways against a running MallServer: once by handing a
 * DownloadedEntity to DownloadService through a MallDataIntent key, once through
 * PlugUpdateEngine.downloadAndInstallPlug. The download runs off the test thread, so each test
 * waits on a one-count latch that the end callback releases. It then checks the written file and
 * the reported sizes, or the install states and the files left behind.
 */
package com.weltetia.app.mall.plug.framework.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weltetia.app.mall.framework.MallDataIntent;
import com.weltetia.app.mall.plug.framework.OnInstallStateListener;
import com.weltetia.app.mall.plug.framework.plug.DynamicAPKPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.MallServer;

/** The download service queues the file handed to it, the engine writes what the server serves and reports it done. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheServedFile() throws Exception {
        // Started first so the URL built below points at a running server.
        MallServer.start();
        // The target sits in a plugs folder under the app's files directory; its bytes are read
        // back after the end callback.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugs/version.json");
        DownloadedEntity entity = new DownloadedEntity(file.getPath(),
                "http://" + System.getProperty("jd.host") + "/client.action?functionId=version");
        // Only onEnd counts this latch down; the other three callbacks stay empty because only
        // completion matters here.
        final CountDownLatch ended = new CountDownLatch(1);
        entity.setOnDownloadListener(new OnDownloadListener() {
            @Override public void onReady(DownloadedAble downloaded) { }
            @Override public void onSart(DownloadedAble downloaded) { }
            @Override public void onProgress(DownloadedAble downloaded) { }
            @Override public void onEnd(DownloadedAble downloaded) { ended.countDown(); }
        });
        // The entity is parked in MallDataIntent under plugDownload and the intent carries just
        // that key in key1, so the service has to look the entity up by it.
        MallDataIntent.put("plugDownload", entity);
        Intent intent = new Intent().putExtra("key1", "plugDownload");
        // create() then startCommand(0, 1) runs the service's lifecycle with flags 0 and start id
        // 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // await returns false after 20 seconds without onEnd, so the test fails instead of
        // hanging.
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        assertEquals(1, entity.getDownloadStatus());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The served version answer is JSON, so the file should begin with a brace; the text
        // doubles as the failure message and shows what was written.
        assertTrue(text, text.startsWith("{"));
        // Both counters must equal the file's length on disk, so the sizes reported agree with
        // what was actually written.
        assertEquals(file.length(), entity.getCurrentSize());
        assertEquals(file.length(), entity.getTotalSize());
    }

    @Test
    public void plugIsDownloadedAndInstalled() throws Exception {
        MallServer.start();
        DynamicAPKPlug plug = new DynamicAPKPlug();
        plug.plugId = "com.example.sizeplug";
        plug.downloadUrl = "http://" + System.getProperty("jd.host") + "/client.action?functionId=version";
        // onInsall is called off the test thread, so the states go into a thread-safe list.
        final List<Integer> states = new CopyOnWriteArrayList<>();
        final CountDownLatch ended = new CountDownLatch(1);
        PlugUpdateEngine.downloadAndInstallPlug(plug, new OnInstallStateListener() {
            @Override public void onDownload(long totalSize, long currentSize, int state) { }
            @Override public void onInsall(int state) { states.add(state); }
            @Override public void onEnd(int state) { ended.countDown(); }
        });

        assertTrue(ended.await(20, TimeUnit.SECONDS));
        // Exactly two install states are reported, 3 and then 4, in that order.
        assertEquals("[3, 4]", states.toString());
        // The installed file is non-empty and the downloaded file is gone, so installing does not
        // leave the download behind.
        assertTrue(new File(plug.installPath).length() > 0);
        assertTrue(!new File(plug.downFilePath).exists());
    }
}
