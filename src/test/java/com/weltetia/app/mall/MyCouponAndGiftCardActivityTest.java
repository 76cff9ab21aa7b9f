package com.weltetia.app.mall;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.MyCouponAndGiftCardActivity;
import com.weltetia.common.login.LoginUserBase;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * The older coupon and card page (another version, started by name): it asks for sign-in with the stand-in's
 * user, and once signed in its login callback is spent, so its next resume loads its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponAndGiftCardActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void signsInBeforeItsTabsLoad() throws Exception {
        MallServer.start();
        System.setProperty("start.activity", ".personel.MyCouponAndGiftCardActivity");
        System.setProperty("start.click", LoginUserBase.hasLogin() ? "" : JshopFavoListActivityTest.SIGN_IN);
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertTrue(page instanceof MyCouponAndGiftCardActivity);
        assertTrue(LoginUserBase.hasLogin());
        Field loginCallback = MyCouponAndGiftCardActivity.class.getDeclaredField("loginCallback");
        loginCallback.setAccessible(true);
        assertNull(loginCallback.get(page));
    }
}
