/*
 * Binds MyRemoteService and wraps the returned binder with IMallCore$Stub.asInterface, then calls
 * it as a client would. History is saved and read back. A callback is then requested with a
 * signed-in user; it passes through MallActivity, which runs the callback and finishes.
 */
package com.weltetia.app.mall.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bound client reaches the app's core through MyRemoteService; its login flow runs in MallActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyRemoteServiceTest {

    @Test
    public void boundClientSavesHistoryAndRunsItsCallbackSignedIn() throws Exception {
        IMallCore core = IMallCore$Stub.asInterface(Robolectric.buildService(MyRemoteService.class).create().get()
                .onBind(new Intent("com.weltetia.app.mall.framework.action.MY_REMOTE_SERVICE")));
        // The read-back expects exactly this one entry, so the service starts with an empty
        // history.
        core.saveHistroy("蓝牙耳机");
        assertArrayEquals(new String[] {"蓝牙耳机"}, core.getHistroy());

        // The user is marked signed in before the callback is requested, so the login flow can run
        // the callback directly.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        final int[] backs = {0};
        core.executeLoginRunnable(new IMallComeBack$Stub() {
            @Override
            public void back() {
                backs[0]++;
            }
        });
        // executeLoginRunnable starts MallActivity; the callback has not run until that activity
        // is built and the main looper is idled.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), started.getComponent().getClassName());
        MallActivity shown = Robolectric.buildActivity(MallActivity.class, started).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The callback ran exactly once.
        assertEquals(1, backs[0]);
        assertTrue(shown.isFinishing());
    }
}
