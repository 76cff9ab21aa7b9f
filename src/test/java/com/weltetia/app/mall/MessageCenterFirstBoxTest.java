/*
 * Opens the message box list directly through StartApp's start.activity property and checks that
 * the 订单助手 box and its latest message are shown. It then deletes that box through the long-press
 * dialog and checks that the box is gone while another box stays listed.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterFirstBox;
import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message boxes list the data set's boxes with their latest message; deleting a box takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFirstBoxTest {

    /**
     * The property is JVM-wide and read by StartApp at start. Clearing it keeps later tests in the
     * same run from opening on this screen.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void listsTheBoxesAndDeletesOne() {
        System.setProperty("start.activity", ".messagecenter.view.activity.MessageCenterFirstBox");
        new StartApp().start();
        Activity box = StartApp.SHOWN.peek().get();
        assertEquals(MessageCenterFirstBox.class, box.getClass());
        View root = box.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "订单助手"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "您的订单 100002 已发货"));

        ListView list = (ListView) box.findViewById(android.R.id.list);
        // Calls the list's long-click listener directly for row 0, the first box, which raises the
        // JDDialog used below.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button carries out the delete, as the asserts after it show.
        dialog.findViewById(R.id.jd_dialog_neg_button).performClick();
        // Lets the delete and the list refresh run before the view is read.
        StartApp.idle();
        assertFalse(NewFillOrderActivityTest.hasText(root, "订单助手"));
        // Shows that the list was refreshed rather than emptied, since another box is still there.
        assertTrue(NewFillOrderActivityTest.hasText(root, "通知消息"));
    }
}
