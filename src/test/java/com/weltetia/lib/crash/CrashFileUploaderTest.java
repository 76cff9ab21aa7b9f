package com.weltetia.lib.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The crash report batch: the cached reports go to the stand-in server as "newcrash" through HttpGroup,
 * and the cache file is deleted once the reply reaches onEnd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashFileUploaderTest {
    private final String savedHost = System.getProperty("jd.host");

    @After
    public void tearDown() {
        MallServer.stop();
        if (savedHost != null) {
            System.setProperty("jd.host", savedHost);
        }
    }

    @Test
    public void cachedReportsAreSentAndTheCacheDeleted() throws Exception {
        System.clearProperty("jd.host");
        MallServer.start();
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        CrashFileManager.sUploadDone = false;
        CrashFileManager.save(new JSONObject().put("crashStack", "java.lang.NullPointerException"));
        assertTrue(CrashFileManager.crashFile.exists());

        new CrashFileUploader().run();
        for (int i = 0; i < 200 && !CrashFileManager.sUploadDone; i++) {
            Thread.sleep(100);
        }

        assertTrue(CrashFileManager.sUploadDone);
        assertFalse("deleted only on onEnd", CrashFileManager.crashFile.exists());
    }
}
