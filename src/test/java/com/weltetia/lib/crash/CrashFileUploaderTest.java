/*
 * Runs the crash-report upload end to end under Robolectric against MallServer. A report is saved
 * with CrashFileManager, CrashFileUploader.run starts the send, and the test polls the static
 * sUploadDone flag until the upload finishes. The second test appends a broken line to the cache
 * to show that the intact report before it still arrives.
 */
package com.weltetia.lib.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.jdsdk.JdSdk;

import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * The crash report batch: the cached reports go to the stand-in server as "newcrash" through HttpGroup,
 * and the cache file is deleted once the reply reaches onEnd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashFileUploaderTest {
    /**
     * Read when the test object is made, before any test clears it, so tearDown can put the
     * original value back.
     */
    private final String savedHost = System.getProperty("jd.host");

    @After
    public void tearDown() {
        MallServer.stop();
        // A null means the property was unset to begin with, so it is left cleared.
        if (savedHost != null) {
            System.setProperty("jd.host", savedHost);
        }
    }

    @Test
    public void cachedReportsAreSentAndTheCacheDeleted() throws Exception {
        System.clearProperty("jd.host");
        MallServer.start();
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The flag is static and survives between tests, so it must be reset before each upload,
        // or the wait below would end at once.
        CrashFileManager.sUploadDone = false;
        CrashFileManager.save(new JSONObject().put("crashStack", "java.lang.NullPointerException"));
        assertTrue(CrashFileManager.crashFile.exists());

        new CrashFileUploader().run();
        // The upload finishes off this thread, so the test polls up to 200 times at 100 ms (20 s)
        // before checking the flag.
        for (int i = 0; i < 200 && !CrashFileManager.sUploadDone; i++) {
            Thread.sleep(100);
        }

        assertTrue(CrashFileManager.sUploadDone);
        // The cache file must still exist until the reply arrives; deleting it earlier would lose
        // the reports if the send failed.
        assertFalse("deleted only on onEnd", CrashFileManager.crashFile.exists());
    }

    @Test
    public void aCutLineDoesNotLoseTheOtherReports() throws Exception {
        System.clearProperty("jd.host");
        MallServer.start();
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        CrashFileManager.sUploadDone = false;
        CrashFileManager.save(new JSONObject().put("crashStack", "java.lang.OutOfMemoryError"));
        // Appending in place of overwriting keeps the saved report and adds an unterminated JSON
        // line after it, like a write cut off mid-crash.
        try (FileWriter cut = new FileWriter(CrashFileManager.crashFile, true)) {
            cut.write("{\"crashStack\":\"java.lang.Illeg\n");
        }

        new CrashFileUploader().run();
        for (int i = 0; i < 200 && !CrashFileManager.sUploadDone; i++) {
            Thread.sleep(100);
        }

        // The server's received data is read through its private "root" field, and the last report
        // must be the intact OutOfMemoryError one.
        JSONArray reports = ((com.alibaba.fastjson.JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("crashReports");
        assertTrue(String.valueOf(reports.get(reports.size() - 1)).contains("OutOfMemoryError"));
    }
}
