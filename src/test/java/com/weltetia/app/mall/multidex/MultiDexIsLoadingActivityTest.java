/*
 * Checks that a deep link opened before the extra dex files are installed waits on a loading page,
 * which finishes with RESULT_OK once module init has run. The static install flag is flipped by
 * hand and restored after the test. The init intent is found among all started services and run
 * synchronously through onHandleIntent.
 */
package com.weltetia.app.mall.multidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.deeplink.DeepLinkEntryActivity;
import com.weltetia.common.utils.DexInstallUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiDexIsLoadingActivityTest {

    /**
     * isInstalled is static and shared, so it is set back to true after each test.
     */
    @After
    public void installed() {
        DexInstallUtil.isInstalled = true;
    }

    @Test
    public void deepLinkWaitsForModuleInitThenGetsOk() {
        // Not installed yet, so the deep link entry must wait instead of routing.
        DexInstallUtil.isInstalled = false;
        Activity entry = Robolectric.buildActivity(DeepLinkEntryActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jingdong://productList?keyword=phone"))).setup().get();
        // The entry starts the loading page for a result, which it receives when the page
        // finishes.
        Intent waiting = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(MultiDexIsLoadingActivity.class.getName(), waiting.getComponent().getClassName());

        // The flag is true before the loading page is built, so it goes straight to starting
        // module init.
        DexInstallUtil.isInstalled = true;
        Activity page = Robolectric.buildActivity(MultiDexIsLoadingActivity.class, waiting).setup().get();
        Intent init = shadowOf(page).getNextStartedService();
        while (!MultidexFinishedService.class.getName().equals(init.getComponent() == null ? null : init.getComponent().getClassName())) {
            init = shadowOf(page).getNextStartedService(); // the application's own start-up services come first
        }
        assertEquals("ACTION_INIT_MODULE", init.getAction());
        // Calls onHandleIntent directly so the init runs on this thread instead of a worker.
        Robolectric.buildIntentService(MultidexFinishedService.class, init).create().get().onHandleIntent(init);
        // Runs whatever the service posted to the main thread, which is where the page learns init
        // is done.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
