/*
 * Hands one message-centre push to the handler twice, first with the user marked signed out and
 * then signed in, and reads the notification manager's shadow under one fixed id. The check covers
 * whether a notification was posted, the title it carries and which activity its tap intent opens.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.weltetia.app.mall.messagecenter.push.PushMessageHandler;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.common.login.LoginUserBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message-centre push becomes its box's notification, which opens the push; a private push waits for sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    /**
     * The message body is a JSON string nested inside msgBody, so its quotes are escaped; its
     * title is what the posted notification must show.
     */
    static final String PUSH = "{msgSeq:'9',msgBody:'{\"msgId\":\"7\",\"title\":\"订单已发货\",\"alert\":\"您的订单 100002 已发货\","
            + "\"landPageId\":\"12\",\"containerType\":\"1\",\"secondListTitle\":\"订单助手\"}'}";

    @Test
    public void pushShowsItsBoxNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LoginUserBase.setUserStateOff(true);
        PushMessageHandler.parsePushMsg(app, new JSONObject(PUSH), 1);
        assertNull("a private push is not shown to a signed-out user", shadowOf(manager).getNotification(65624));

        // The second pass clears the signed-out flag and also sets a user info with a pin and a
        // signed-in state before the same push is handled again.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        PushMessageHandler.parsePushMsg(app, new JSONObject(PUSH), 1);
        Notification shown = shadowOf(manager).getNotification(65624);
        assertEquals("订单已发货", shadowOf(shown).getContentTitle());
        assertEquals(MessageNotificationActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
