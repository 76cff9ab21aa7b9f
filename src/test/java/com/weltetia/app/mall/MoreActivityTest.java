package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.more.MoreActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older more screen, started by name while signed in: its built-in rows show, and its logout button, confirmed,
 * signs out and closes the screen.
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
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        System.setProperty("start.activity", ".more.MoreActivity");
        System.setProperty("start.click", "id:personel_logout_but,text:确定");
        new StartApp().start();
        assertFalse(LoginUserBase.hasLogin());
        Activity more = StartApp.SHOWN.getLast().get();
        assertTrue(more instanceof MoreActivity);
        assertTrue(more.isFinishing());
    }
}
