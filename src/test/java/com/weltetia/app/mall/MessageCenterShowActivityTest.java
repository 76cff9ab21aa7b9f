/*
 * Builds a push summary whose body names a land page and a container type and passes it to
 * MessageReceiver as a tapped push would. The activity the receiver started is then launched.
 * assertEmptyAfter sends the page's handler a message with a given what and noData set to 1, then
 * checks the visibility of the no-data view.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.broadcastReceiver.MessageReceiver;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** A pushed message's list sets its handler on resume: its own "no data" message (4641) shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterShowActivityTest {

    @Test
    public void pushedListShowsEmptyOnNoData() throws Exception {
        MallServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessageSummary summary = new NotificationMessageSummary(new JSONObjectProxy(new JSONObject(
                "{msgSeq:'9',msgBody:'{\"msgId\":\"7\",\"landPageId\":\"12\",\"containerType\":\"1\",\"secondListTitle\":\"订单助手\"}'}")));
        // Robolectric only records the activity the receiver starts, so StartApp.launch builds it
        // from that intent on the next line.
        new MessageReceiver().onReceive(app, new Intent().putExtra("summary", summary).putExtra("messageFlag", 1));
        MessageCenterShowActivity shown = (MessageCenterShowActivity) StartApp.launch(shadowOf(app).getNextStartedActivity());
        // Code 4640 carries the same noData bundle but must leave the empty view hidden, so the
        // page reacts to the message code and not to the bundle alone.
        assertEmptyAfter(shown, shown.handler, 4640, View.GONE);
        assertEmptyAfter(shown, shown.handler, 4641, View.VISIBLE);
    }

    static void assertEmptyAfter(Activity page, Handler handler, int what, int noDataVisibility) {
        Message message = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("noData", "1");
        message.setData(data);
        handler.sendMessage(message);
        // The message is queued, not handled at once; idling runs it before the visibility is
        // read.
        StartApp.idle();
        assertEquals(noDataVisibility, page.findViewById(R.id.rel_message_no_data).getVisibility());
    }
}
