/*
 * Puts a signed-in user into LoginUserBase's static state, then builds the forwarder with a
 * chat-action intent carrying shopId 601. It reads the next activity the application was asked to
 * start, checking its data URI, its shop id and that its pin equals LoginUserBase.getUserPin().
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weltetia.app.mall.im.IMForwardActivity;
import com.weltetia.app.mall.im.ImChatManager;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A DongDong chat intent reaching the forwarder opens the chat page with its shop and the signed-in user's pin. */
@RunWith(RobolectricTestRunner.class)
public class IMForwardActivityTest {

    @Test
    public void dongdongIntentOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in state is set first because setup() drives the activity through its create
        // and resume steps, which is when the forward checked below is issued.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        Robolectric.buildActivity(IMForwardActivity.class, new Intent(ImChatManager.ACTION_DONGDONG)
                .setClass(app, IMForwardActivity.class).putExtra("shopId", "601")).setup();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("jingdong://dongdong/chat", chat.getDataString());
        assertEquals("601", chat.getStringExtra("shopId"));
        // The pin is compared with getUserPin() rather than the literal jd_test, so the check
        // holds for whatever pin the login class derives from the info object.
        assertEquals(LoginUserBase.getUserPin(), chat.getStringExtra("pin"));
    }
}
