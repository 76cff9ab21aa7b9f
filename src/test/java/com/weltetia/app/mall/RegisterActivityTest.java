package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltetia.app.mall.login.InputMessageCodeActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The login page's register link: a new phone number, the message code that the sign-in stand-in
 * sends (to the device log), a password, and the user comes back to the personal tab signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void newPhoneRegistersAndSignsIn() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:register_link,"
                + "id:register_number_editText=13900139000,id:register_button,id:jd_dialog_neg_button");
        new StartApp().start();
        assertEquals(InputMessageCodeActivity.class, StartApp.SHOWN.peek().get().getClass());

        type("input_editText1", "000000"); // the stand-in sends six digits from 100000
        click("inputNext");
        assertEquals("a wrong code keeps the page", InputMessageCodeActivity.class, StartApp.SHOWN.peek().get().getClass());

        type("input_editText1", sentCode());
        click("inputNext");
        type("set_editText1", "abc12345");
        Activity shown = click("complete");
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(MainFrameActivity.class, shown.getClass());
    }

    /** The last message code that the sign-in stand-in wrote to the device log. */
    private static String sentCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WJLogin");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("message code for +86 13900139000"));
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    private static void type(String id, String text) {
        ((TextView) StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:" + id)).setText(text);
    }

    /** Clicks as the start command does: the screen that the click opens, or the one below a finished one. */
    private static Activity click(String id) {
        Activity activity = StartApp.SHOWN.peek().get();
        StartApp.find(activity.getWindow().getDecorView(), "id:" + id).performClick();
        StartApp.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next == null && activity.isFinishing() && StartApp.SHOWN.size() > 1) {
            activity = StartApp.back(activity);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertFalse(activity.isFinishing() && next == null);
        return next != null ? StartApp.launch(next) : activity;
    }
}
