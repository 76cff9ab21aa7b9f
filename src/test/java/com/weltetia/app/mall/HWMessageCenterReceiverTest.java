/*
 * Uses the Huawei push library's classes in two tests. The first asks PushManager for a token and
 * idles the main looper so the token is delivered, then checks that the token stored for channel 2
 * is the one JdPushManager reports as channel 2's id. The second sends a NOTIFICATION_OPENED event
 * broadcast carrying one push message and checks that MessageNotificationActivity is started for
 * it.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.huawei.android.pushagent.api.PushEventReceiver;
import com.huawei.android.pushagent.api.PushManager;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.jdpush.JdPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Huawei push token is kept and uploaded as channel 2's id; an opened notification opens its message. */
@RunWith(RobolectricTestRunner.class)
public class HWMessageCenterReceiverTest {

    @Test
    public void tokenIsKeptAndUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.requestToken(app);
        shadowOf(Looper.getMainLooper()).idle();
        String token = PushMessageUtils.getMIRegId(app, 2);
        // A null token fails with NullPointerException here rather than at the assertion.
        assertFalse(token.isEmpty());
        assertEquals(token, JdPushManager.getRegId(2));
    }

    @Test
    public void openedNotificationOpensItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to receivers inside the app's own package.
        Intent event = new Intent(PushEventReceiver.ACTION_EVENT).setPackage(app.getPackageName())
                .putExtra("event_type", "NOTIFICATION_OPENED")
                .putExtra("pushMsg", "[{\"MSGSEQ\":\"s1\",\"MSGID\":\"m1\",\"ECHO\":\"订单已发货\",\"MSG\":\"{}\"}]");
        app.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageNotificationActivity.class.getName(), opened.getComponent().getClassName());
        // messageFlag must be 2, the same channel number the token test uses; 0 is what a missing
        // extra gives.
        assertEquals(2, opened.getIntExtra("messageFlag", 0));
    }
}
