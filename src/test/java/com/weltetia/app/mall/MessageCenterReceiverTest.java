/*
 * Sends push messages the way the push client does, through PushBroadcaster, and reads back what
 * the app posted to the notification manager. The pushed helper wraps a message body in a
 * msgSeq/msgBody envelope and runs the main looper so that the broadcast is handled. It then
 * returns every notification posted so far.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.weltetia.jdpush.util.PushBroadcaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A message that the push client hands to the app shows as a notification; without sign-in only public pushes do. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterReceiverTest {

    private static List<Notification> pushed(String msgBody) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String message = new org.json.JSONObject().put("msgSeq", "seq-1").put("msgBody", msgBody).toString();
        PushBroadcaster.sendAppAction(app, 2, message);
        // The broadcast is handled through the main looper; without idling, no notification would
        // have been posted yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPublicPushShowsItsTitleAndText() throws Exception {
        List<Notification> shown = pushed("{\"msgId\":\"m1\",\"title\":\"降价提醒\",\"alert\":\"蓝牙耳机降价了\",\"publicPush\":\"1\"}");
        assertEquals(1, shown.size());
        assertEquals("降价提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("蓝牙耳机降价了", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPersonalPushWithoutSignInOrAPushWithoutTitleShowsNothing() throws Exception {
        // The first body has no publicPush flag and no user is signed in; the second is public but
        // has no title. getAllNotifications returns everything posted so far, so neither push may
        // post anything.
        assertTrue(pushed("{\"msgId\":\"m2\",\"title\":\"订单已发货\",\"alert\":\"您的订单已发货\"}").isEmpty());
        assertTrue(pushed("{\"msgId\":\"m3\",\"alert\":\"无标题\",\"publicPush\":\"1\"}").isEmpty());
    }
}
