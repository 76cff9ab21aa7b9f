/*
 * Tests JDLogSysImpl's log handling in two parts. A TYPE_CHECK_TIME_OUT message gives LogCache a
 * new current file name and lists the old one as not uploaded. A null strategy update leaves no
 * strategy once saveLog has run. Both tests set the static strategyModel themselves, since that
 * field is shared by every instance.
 */
package com.weltetia.jdlogsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.weltetia.jdlogsys.cache.LogCache;
import com.weltetia.jdlogsys.model.ReportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The log system's timer: a time-out message on its main-looper handler rotates the log file and
 * puts the finished one on the upload list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogMessageHandlerTest {

    @Test
    public void timeOutRotatesTheLogFileForUpload() {
        // Mounted external storage is set first, and the test then requires the cache to be
        // enabled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JDLogSysImpl logSystem = new JDLogSysImpl(RuntimeEnvironment.getApplication());
        ReportConfig strategy = new ReportConfig();
        strategy.maxFileCount = 3;
        JDLogSysImpl.strategyModel = strategy;
        logSystem.logCache = LogCache.getInstance(RuntimeEnvironment.getApplication(), logSystem);
        assertTrue(logSystem.logCache.enabled);
        String before = logSystem.logCache.currentFileName;

        // The message is handled on the main looper, so its effect only shows once the looper is
        // idled.
        logSystem.handler.sendEmptyMessage(JDLogSysImpl.TYPE_CHECK_TIME_OUT);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logSystem.logCache.currentFileName.startsWith("jdlog_"));
        assertTrue(!before.equals(logSystem.logCache.currentFileName));
        // The file that was current before the message is now first in unuploadedFiles.
        assertEquals(before, logSystem.logCache.unuploadedFiles.get(0));
    }

    @Test
    public void saveLogAfterAStrategyThatFailsToParseIsDropped() {
        JDLogSysImpl logSystem = new JDLogSysImpl(RuntimeEnvironment.getApplication());
        JDLogSysImpl.strategyModel = null;
        // A JSON holding only logswitch is enough for a strategy to be present.
        logSystem.initLogStrategyModel("{\"logswitch\":1}");
        assertTrue(logSystem.hasStrategyModel());

        // An upload answer too short to hold a strategy hands on null.
        logSystem.updateLogStrategyModel(null);
        // The test checks only after saveLog: by then the strategy must be gone.
        logSystem.saveLog("tag", 4, "content", "", "task");
        assertFalse(logSystem.hasStrategyModel());
    }
}
