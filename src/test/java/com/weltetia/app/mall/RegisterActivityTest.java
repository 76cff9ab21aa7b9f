package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.weltetia.app.mall.login.InputMessageCodeActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.UserUtil;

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
        System.clearProperty("start.activity");
        // the next test starts signed out
        UserUtil.getWJLoginHelper().clearLocalOnlineState();
        LoginUserBase.setUserState(0);
    }

    @Test
    public void newPhoneRegistersAndSignsIn() {
        openCodePage("13900139000");
        type("input_editText1", "000000"); // the stand-in sends six digits from 100000
        click("inputNext");
        assertEquals("a wrong code keeps the page", InputMessageCodeActivity.class, StartApp.SHOWN.peek().get().getClass());

        Activity shown = codeAndPassword("13900139000");
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(MainFrameActivity.class, shown.getClass());
    }

    /** A number that an account holds: the unbind dialog's confirm takes it over, the account signs in with the new password. */
    @Test
    public void registeredPhoneIsTakenOver() {
        System.setProperty("start.activity", ".login.LoginActivity");
        openCodePage("13800000001");
        codeAndPassword("13800000001");
        click("jd_dialog_neg_button"); // the unbind confirm dialog
        assertTrue(LoginUserBase.hasLogin());
        assertEquals("jd_test", UserUtil.getWJLoginHelper().getPin());
    }

    /** The register link, the number, and the dialog's confirm (send the code, or unbind a registered number). */
    private static void openCodePage(String phone) {
        String opener = System.getProperty("start.activity") == null ? "id:0x4,id:personal_user_info_root_draweeview," : "";
        System.setProperty("start.click", opener + "id:register_link,id:register_number_editText=" + phone + ",id:register_button,id:jd_dialog_neg_button");
        new StartApp().start();
        assertEquals(InputMessageCodeActivity.class, StartApp.SHOWN.peek().get().getClass());
    }

    private static Activity codeAndPassword(String phone) {
        type("input_editText1", sentCode(phone));
        click("inputNext");
        type("set_editText1", "abc12345");
        return click("complete");
    }

    /** The last message code that the sign-in stand-in wrote to the device log. */
    private static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WJLogin");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("message code for +86 " + phone));
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    private static void type(String id, String text) {
        ((TextView) StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:" + id)).setText(text);
    }

    /** Clicks as the start command does: the screen that the click opens, or the one below a finished one. */
    private static Activity click(String id) {
        Activity activity = StartApp.SHOWN.peek().get();
        Dialog dialog = StartApp.shownDialog();
        StartApp.find((dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView(), "id:" + id).performClick();
        StartApp.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next == null && activity.isFinishing() && StartApp.SHOWN.size() > 1) {
            activity = StartApp.back(activity);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next != null ? StartApp.launch(next) : activity;
    }
}
