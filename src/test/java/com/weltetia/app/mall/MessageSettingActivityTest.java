/*
 * Signs a test user in through LoginUserBase and starts the stub server before each test, and
 * stops the server after each test. The open helper launches the settings page through
 * StartApp.launch and waits for it to load. One test checks that two categories from the data set
 * are listed. The other confirms the clean dialog and looks for the success text in the latest
 * toast.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.MessageSettingActivity;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MallServer;

/** Signed in, the older message settings page lists the stand-in server's message categories and clears the messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Before
    public void signIn() throws Exception {
        // Clears the off flag, then sets the user info with pin jd_test and the user state, before
        // any page is opened.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        // Empties StartApp's stack of shown activities left by an earlier test, so that it holds
        // only this test's pages.
        StartApp.SHOWN.clear();
        MallServer.start();
    }

    @After
    public void freshData() {
        MallServer.stop(); // the clean test empties the data set's messages
    }

    private static Activity open() {
        Activity shown = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MessageSettingActivity.class));
        // The categories load after the page is built; idling lets them arrive before the caller
        // reads the screen.
        StartApp.idle();
        return shown;
    }

    @Test
    public void listsTheServersMessageCategories() {
        Activity shown = open();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "订单助手"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "通知消息"));
    }

    @Test
    public void confirmedCleanDeletesTheMessages() {
        Activity shown = open();
        shown.findViewById(R.id.message_setting_clean_message_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Finds the confirm button by its R.string.ok text, and the first match is the one
        // clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, shown.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        StartApp.idle();
        assertFalse(dialog.isShowing());
        // A second idle lets the delete's result and its toast arrive after the dialog has closed.
        StartApp.idle();
        found.clear();
        ShadowToast.getLatestToast().getView().findViewsWithText(found, shown.getString(R.string.clean_message_success), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }
}
