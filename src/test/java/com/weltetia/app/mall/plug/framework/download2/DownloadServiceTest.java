package com.weltetia.app.mall.plug.framework.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weltetia.app.mall.framework.MallDataIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.MallServer;

/** The download service queues the file handed to it, the engine writes what the server serves and reports it done. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheServedFile() throws Exception {
        MallServer.start();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugs/version.json");
        DownloadedEntity entity = new DownloadedEntity(file.getPath(),
                "http://" + System.getProperty("jd.host") + "/client.action?functionId=version");
        final CountDownLatch ended = new CountDownLatch(1);
        entity.setOnDownloadListener(new OnDownloadListener() {
            @Override public void onReady(DownloadedAble downloaded) { }
            @Override public void onSart(DownloadedAble downloaded) { }
            @Override public void onProgress(DownloadedAble downloaded) { }
            @Override public void onEnd(DownloadedAble downloaded) { ended.countDown(); }
        });
        MallDataIntent.put("plugDownload", entity);
        Intent intent = new Intent().putExtra("key1", "plugDownload");
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        assertTrue(ended.await(20, TimeUnit.SECONDS));
        assertEquals(1, entity.getDownloadStatus());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("{"));
        assertEquals(file.length(), entity.getCurrentSize());
        assertEquals(file.length(), entity.getTotalSize());
    }
}
