/*
 * Feeds push messages to the app through the cloud push client's broadcast sender and reads back
 * the notifications the notification manager holds. A message with a public id shows one
 * notification, and its tap intent is replayed through NotificationActivity to reach the message
 * centre. A personal id shows nothing without sign-in. A registration message stores the device
 * token, and a second registration leaves the first token in place.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.open.NotificationActivity;
import com.weltetia.cloud.jdpush.utils.BroadcastSender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older push path: the cloud push client's message shows as a notification, and a tap opens its message. */
@RunWith(RobolectricTestRunner.class)
public class CloudMessageReceiverTest {

    /**
     * Sends the message JSON as a broadcast under the push receiver's action for this package. It
     * then runs the main looper so the receiver handles it, and returns every notification posted
     * so far, not only the new ones.
     */
    private static List<Notification> pushed(JSONObject message) {
        Context app = RuntimeEnvironment.getApplication();
        BroadcastSender.send(app, "com.weltetia.cloud.push.app.msg.receiver.action", message.toString(), app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Action 8 carries the message as a JSON string inside the data field, not as a nested object.
     * The two message tests differ only in the id they pass, 20_7 versus 3_7.
     */
    private static JSONObject push(String id) throws Exception {
        String data = new JSONObject().put("id", id).put("msgId", "m7").put("title", "降价提醒")
                .put("content", "蓝牙耳机降价了").put("detail", "1").toString();
        return new JSONObject().put("action", 8).put("data", data);
    }

    @Test
    public void aPublicPushShowsAndItsTapOpensTheMessage() throws Exception {
        List<Notification> shown = pushed(push("20_7"));
        assertEquals(1, shown.size());
        assertEquals("降价提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The notification's pending intent keeps the intent it wraps, so building
        // NotificationActivity with that intent repeats what a tap would start.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationActivity.class, tap).create();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageCenterShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20_7", opened.getStringExtra("id"));
        assertEquals("m7", opened.getStringExtra("msgId"));
    }

    @Test
    public void aPersonalPushWithoutSignInShowsNothing() throws Exception {
        assertTrue(pushed(push("3_7")).isEmpty());
    }

    @Test
    public void aRegistrationKeepsTheDeviceTokenOnce() throws Exception {
        // Action 9 carries a registId. A second registration with another token is sent afterwards
        // to check that the stored token stays the first one.
        pushed(new JSONObject().put("action", 9).put("registId", "token-1"));
        assertEquals("token-1", MessageCenterRequests.getLocalDeviceToken());
        pushed(new JSONObject().put("action", 9).put("registId", "token-2"));
        assertEquals("token-1", MessageCenterRequests.getLocalDeviceToken());
    }
}
