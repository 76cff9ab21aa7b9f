package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.personel.MessageSettingActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** Signed in, the older message settings page lists the stand-in server's message categories. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void listsTheServersMessageCategories() throws Exception {
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        MallServer.start();
        Activity shown = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class));
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "订单助手"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "通知消息"));
    }
}
