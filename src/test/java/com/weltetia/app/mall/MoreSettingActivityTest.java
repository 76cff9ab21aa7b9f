package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed in, the personal tab's settings log out: settings closes back to the tab, whose header then asks for the
 * sign-in again, and signing in brings the tab back signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    static final String SIGN_IN = "id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
            + "id:login_input_password=test123,id:login_comfirm_button";

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void logoutThenSignInAgain() {
        System.setProperty("start.click", "id:0x4," + SIGN_IN + ",id:home_title_setting,id:personel_logout_but,text:确定,"
                + SIGN_IN);
        new StartApp().start();
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(MainFrameActivity.class, StartApp.SHOWN.peek().get().getClass());
    }
}
