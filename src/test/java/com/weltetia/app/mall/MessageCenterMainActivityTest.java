package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.app.mall.utils.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab's message button opens the message centre, after sign-in, with the user's message boxes. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterMainActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void messageButtonShowsTheMessageBoxes() {
        System.setProperty("start.click", "id:0x4," + (LoginUser.hasLogin() ? "" : "id:personal_user_info_root_draweeview,"
                + "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,") + "id:home_title_message");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MessageCenterMainActivity.class, shown.getClass());
        assertTrue("the order box is listed", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "订单助手"));
    }
}
