/*
 * Starts the older more screen by its activity name and drives it with a click list. One test
 * signs a user in directly through LoginUserBase, taps logout and confirms with 确定; the other taps
 * the 关于 row. Start and click settings are system properties, cleared after each test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.more.AboutActivity;
import com.weltetia.app.mall.more.MoreActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older more screen, started by name: a row of its config list opens what the row names, and signed in, its
 * logout button, confirmed, signs out and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void logoutSignsOutAndCloses() throws Exception {
        // Marks the user as signed in without going through the login screen, so the logout button
        // has a session to end.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        System.setProperty("start.activity", ".more.MoreActivity");
        System.setProperty("start.click", "id:personel_logout_but,text:确定");
        new StartApp().start();
        assertFalse(LoginUserBase.hasLogin());
        // getLast rather than peek reads the other end of SHOWN, where the test expects the more
        // screen to be recorded, finishing after the logout.
        Activity more = StartApp.SHOWN.getLast().get();
        assertTrue(more instanceof MoreActivity);
        assertTrue(more.isFinishing());
    }

    @Test
    public void aboutRowOpensAbout() {
        System.setProperty("start.activity", ".more.MoreActivity");
        System.setProperty("start.click", "text:关于");
        new StartApp().start();
        assertEquals(AboutActivity.class, StartApp.SHOWN.peek().get().getClass());
    }
}
