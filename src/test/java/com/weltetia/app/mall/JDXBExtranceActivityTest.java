package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.weltetia.common.bing.JDXBExtranceActivity;
import com.weltetia.common.deeplink.DeepLinkEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.MallServer;

/** jingdong://bing opens the chat's entry, which asks for sign-in first: signed in, it opens the chat; a sign-in
 * that is given up closes it. */
@RunWith(RobolectricTestRunner.class)
public class JDXBExtranceActivityTest {

    private static ActivityController<JDXBExtranceActivity> entry() {
        MallServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jingdong://bing"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity hop = Robolectric.buildActivity(DeepLinkEntryActivity.class, link).setup().get();
        // The deep-link activity only records the intent it starts; the entry is built from that
        // recorded intent.
        Intent next = shadowOf(hop).getNextStartedActivity();
        ActivityController<JDXBExtranceActivity> entry = Robolectric.buildActivity(JDXBExtranceActivity.class, next).setup();
        StartApp.idle();
        return entry;
    }

    @Test
    public void theLinkSignsInAndOpensTheChat() throws Exception {
        // Pause and stop mirror the entry going behind the sign-in page before it gets the result.
        ActivityController<JDXBExtranceActivity> controller = entry().pause().stop();
        JDXBExtranceActivity entry = controller.get();
        ShadowActivity.IntentForResult login = shadowOf(entry).getNextStartedActivityForResult();
        // The entry asks for sign-in with request code 89 and later for the chat with 88; both are
        // checked as sent.
        assertEquals(89, login.requestCode);
        Activity page = Robolectric.buildActivity(Class.forName(login.intent.getComponent().getClassName())
                .asSubclass(Activity.class), login.intent).setup().get();
        ((TextView) page.findViewById(R.id.login_input_name)).setText("jd_test");
        ((TextView) page.findViewById(R.id.login_input_password)).setText("test123");
        page.findViewById(R.id.login_comfirm_button).performClick();
        StartApp.idle();
        // The page's result is handed to the entry here, and restart and resume then let the entry
        // start the chat.
        shadowOf(entry).receiveResult(login.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        controller.restart().resume();
        StartApp.idle();
        ShadowActivity.IntentForResult chat = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(88, chat.requestCode);
        assertEquals("com.weltetia.common.bing.JDXBChatActivity", chat.intent.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSignInGivenUpClosesTheEntry() {
        ActivityController<JDXBExtranceActivity> entry = entry();
        ShadowActivity.IntentForResult login = shadowOf(entry.get()).getNextStartedActivityForResult();
        // A cancel with no data intent is enough for the entry to finish.
        shadowOf(entry.get()).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(entry.get().isFinishing());
        entry.pause().stop().destroy();
    }
}
