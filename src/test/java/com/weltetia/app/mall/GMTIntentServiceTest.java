/*
 * Passes one pass-through push message to the message centre's intent service for a signed-in
 * user. It then checks that exactly one notification is posted and that its title is the message's
 * title.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.messagecenter.GMTIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Getui pass-through message becomes the message centre's notification. */
@RunWith(RobolectricTestRunner.class)
public class GMTIntentServiceTest {

    @Test
    public void passThroughMessageIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A pin and user state 1 are set before the message arrives.
        LoginUserBase.setUserInfo(new JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        // The inner body is stored as a string in the envelope's MSG field, so the payload is JSON
        // nested inside a JSON string.
        JSONObject body = new JSONObject().put("msgId", "8").put("title", "降价提醒").put("alert", "关注的商品降价了")
                .put("landPageId", "12").put("containerType", "1").put("secondListTitle", "降价助手");
        JSONObject push = new JSONObject().put("MSGSEQ", "10").put("MSGTYPE", 1).put("MSG", body.toString());
        // The service is built and created with Robolectric, then called directly with the
        // envelope's UTF-8 bytes.
        Robolectric.buildService(GMTIntentService.class).create().get()
                .onReceiveMessageData(app, new GTTransmitMessage(push.toString().getBytes("UTF-8")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and its content title is the body's title.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("降价提醒", shadowOf(shown).getContentTitle());
    }
}
