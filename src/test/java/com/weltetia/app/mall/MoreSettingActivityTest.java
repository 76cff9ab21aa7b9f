package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signed in, the personal tab's settings log out: settings closes back to the tab, whose header then asks for the
 * sign-in again and no longer names the user or its level, and signing in brings the tab back signed in.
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
        System.setProperty("start.click", "id:0x4," + SIGN_IN + ",id:home_title_setting,id:personel_logout_but,text:确定");
        new StartApp().start();
        assertFalse(LoginUserBase.hasLogin());
        View tab = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertFalse("the header forgets the user", NewFillOrderActivityTest.hasText(tab, "测试用户"));
        assertFalse(NewFillOrderActivityTest.hasText(tab, "注册会员"));
        StartApp.find(tab, "id:personal_user_info_root_draweeview").performClick();
        StartApp.idle();
        View login = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getWindow().getDecorView();
        ((TextView) StartApp.find(login, "id:login_input_name")).setText("jd_test");
        ((TextView) StartApp.find(login, "id:login_input_password")).setText("test123");
        StartApp.find(login, "id:login_comfirm_button").performClick();
        StartApp.idle();
        assertTrue(LoginUserBase.hasLogin());
    }
}
