/*
 * Covers both ends of the trampoline. The first test feeds MessageReceiver a summary whose body
 * has land page 12 and container type 1, then launches what the receiver started. It expects the
 * message box page showing 订单助手, with containerType passed as the string "1". The second test
 * builds MessageNotificationActivity directly with a body that holds only a msgId and expects it
 * to start the main frame.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.weltetia.app.mall.broadcastReceiver.MessageReceiver;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.open.MessageNotificationActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** A tapped push for a message box reaches the receiver, whose trampoline opens that box's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationActivityTest {

    @Test
    public void pushForABoxOpensItsMessages() throws Exception {
        // This test launches and renders the box page, so the stub server is started first. The
        // second test builds only the trampoline and does not start the server.
        MallServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessageSummary summary = new NotificationMessageSummary(new JSONObjectProxy(new JSONObject(
                "{msgSeq:'9',msgBody:'{\"msgId\":\"7\",\"landPageId\":\"12\",\"containerType\":\"1\",\"secondListTitle\":\"订单助手\"}'}")));
        new MessageReceiver().onReceive(app, new Intent().putExtra("summary", summary).putExtra("messageFlag", 1));
        // StartApp.launch builds the intent that was recorded, here the one the receiver started.
        Activity shown = StartApp.launch(shadowOf(app).getNextStartedActivity());
        assertEquals(MessageCenterShowActivity.class, shown.getClass());
        // The container type reaches the page as a string extra, which is why getStringExtra is
        // used.
        assertEquals("1", shown.getIntent().getStringExtra("containerType"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "订单助手"));
    }

    @Test
    public void pushWithoutLandPageOpensHome() throws Exception {
        NotificationMessageSummary summary = new NotificationMessageSummary(new JSONObjectProxy(new JSONObject(
                "{msgBody:'{\"msgId\":\"7\"}'}")));
        MessageNotificationActivity open = Robolectric.buildActivity(MessageNotificationActivity.class,
                new Intent().putExtra("summary", summary)).setup().get();
        // shadowOf(open) reads the activity that the trampoline itself started.
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }
}
