/*
 * Reaches one message box in two ways. The first test signs in if needed through the scripted
 * taps, opens the message centre and taps the 订单助手 box. It then checks every message of the stub
 * server's data set against the screen: each must be shown exactly when its container is that box.
 * The second test opens the box directly with extras, long-presses a row, cancels the dialog and
 * checks that a second long press builds a new dialog.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowSubActivity;
import com.weltetia.app.mall.utils.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * A box opened from the message centre, signed in, lists its messages from the server, each in the view that takes the
 * row's tap, with no login button or load-error tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterShowSubActivityTest {

    /**
     * Clears all three properties, since each test sets a different subset of them.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void boxFromTheMessageCentreListsItsMessages() {
        // Ends with text:订单助手, a tap on the view that shows that text, which opens the box.
        System.setProperty("start.click", "id:0x4," + (LoginUser.hasLogin() ? "" : "id:personal_user_info_root_draweeview,"
                + "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,") + "id:home_title_message,text:订单助手");
        new StartApp().start();
        MessageCenterShowSubActivity box = (MessageCenterShowSubActivity) StartApp.SHOWN.peek().get();
        JSONArray messages = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            boolean inBox = "订单助手".equals(message.getString("containerName"));
            // The check runs both ways, so a message from another box must not show up here
            // either.
            assertEquals(message.getString("content"), inBox, NewFillOrderActivityTest.hasText(box.getWindow().getDecorView(), message.getString("content")));
            if (inBox) {
                // the row's text lies in the view that takes its tap and long press
                assertEquals(R.id.lin_template1_del, StartApp.find(box.getWindow().getDecorView(), "text:" + message.getString("content")).getId());
            }
        }
        // isShown is false when the view or any ancestor is not visible, so these checks hold
        // whether the views themselves or their containers are hidden.
        assertFalse("no login button for a signed-in user", box.findViewById(R.id.btn_login).isShown());
        assertFalse("no load-error tip over the list", box.findViewById(R.id.jd_tip_button).isShown());
    }

    @Test
    public void cancelledDeleteDialogLetsTheNextLongPressAskAgain() {
        System.setProperty("start.activity", ".messagecenter.view.activity.MessageCenterShowSubActivity");
        // Semicolon-separated key=value pairs giving the box's container type, subtype, sub id and
        // name, so the box opens without going through the message centre.
        System.setProperty("start.extras", "containerType=101;subTypeId=1;subId=order;containerName=订单助手");
        new StartApp().start();
        View row = StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:lin_template1_del");
        row.performLongClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // back leaves the message as it was
        asked.cancel();
        StartApp.idle();
        row.performLongClick();
        // assertNotSame shows that the second press built a new dialog instead of reusing the
        // cancelled one, and the next line checks that the new dialog is showing.
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
