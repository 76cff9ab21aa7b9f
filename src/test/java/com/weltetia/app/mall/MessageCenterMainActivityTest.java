/*
 * Starts the app with a scripted chain of taps through StartApp's start.click property. The chain
 * taps the tab with id 0x4, then the avatar and login form with test credentials when no user is
 * signed in, and finally the message button. The screen it lands on must be the message centre.
 * Every box name, and the name of each shop that matches a vender message in the stub server's
 * data set, must appear on that screen.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.app.mall.utils.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/** The personal tab's message button opens the message centre, after sign-in, with every one of the user's message boxes. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterMainActivityTest {

    /**
     * Both properties stay set for the whole JVM otherwise, so later tests would replay the taps
     * or run on the tall screen.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void messageButtonShowsTheMessageBoxes() {
        // Built at run time. When LoginUser.hasLogin() is true the middle part is the empty
        // string, so the script goes straight from the tab to the message button.
        System.setProperty("start.click", "id:0x4," + (LoginUser.hasLogin() ? "" : "id:personal_user_info_root_draweeview,"
                + "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,") + "id:home_title_message");
        // a screen tall enough for every box's row
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MessageCenterMainActivity.class, shown.getClass());
        // each box of the data set: its messages' containers, then each shop that wrote to the user
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        JSONArray messages = root.getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) {
            String box = messages.getJSONObject(i).getString("containerName");
            assertTrue(box, NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), box));
        }
        JSONArray venders = root.getJSONArray("venderMessages");
        JSONArray shops = root.getJSONArray("shops");
        for (int i = 0; i < venders.size(); i++) {
            for (int j = 0; j < shops.size(); j++) {
                String shop = shops.getJSONObject(j).getString("shopName");
                // A shop is checked only when its venderId equals that of some vender message;
                // other shops in the data set are not looked for.
                if (shops.getJSONObject(j).getString("venderId").equals(venders.getJSONObject(i).getString("venderId"))) {
                    assertTrue(shop, NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), shop));
                }
            }
        }
    }
}
