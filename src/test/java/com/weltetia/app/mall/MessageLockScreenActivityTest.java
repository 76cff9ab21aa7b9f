/*
 * Marks the keyguard as locked, builds the lock-screen activity with a push summary, and checks
 * that the push's alert text is on screen. Tapping the message area must start
 * MessageNotificationActivity with messageFlag 100 and finish the lock-screen activity.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.messagecenter.view.activity.MessageLockScreenActivity;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push shown over the locked screen: tapping it opens the push's page through the trampoline, marked as from the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageLockScreenActivityTest {

    @Test
    public void tappedMessageOpensThePush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the locked state before the activity is built, so the page runs as it would over a
        // locked screen.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        NotificationMessageSummary summary = new NotificationMessageSummary(new JSONObjectProxy(new JSONObject(
                "{msgBody:'{\"title\":\"订单已发货\",\"alert\":\"您的订单 100002 已发货\",\"landPageId\":\"12\",\"containerType\":\"1\"}'}")));
        // The summary goes under the summary2 extra, not under summary as in the receiver tests.
        Activity lock = Robolectric.buildActivity(MessageLockScreenActivity.class,
                new Intent(app, MessageLockScreenActivity.class).putExtra("summary2", summary)).setup().get();
        assertTrue(NewFillOrderActivityTest.hasText(lock.getWindow().getDecorView(), "您的订单 100002 已发货"));
        lock.findViewById(R.id.rl_lock_screen_msg).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageNotificationActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as zero.
        assertEquals(100, opened.getIntExtra("messageFlag", -1));
        // isFinishing shows that the page called finish after handing the push on.
        assertTrue(lock.isFinishing());
    }
}
