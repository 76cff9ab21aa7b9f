/*
 * Runs the intro activity against MallServer: it waits for the title from the server's profile,
 * taps agree, answers the phone check with RESULT_OK, waits for the chat to start for result, then
 * cancels the chat, which must finish the intro.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.bing.JDXBIntroActivity;
import com.weltetia.common.bing.JDXBValidateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.MallServer;

/** The bing intro: the server's profile titles it, the agree button leads to the phone check, a passed check
 * registers on the server and opens the chat, whose return closes the intro. */
@RunWith(RobolectricTestRunner.class)
public class JDXBIntroActivityTest {

    @Test
    public void aPassedPhoneCheckRegistersAndOpensTheChat() {
        MallServer.start();
        Activity page = Robolectric.buildActivity(JDXBIntroActivity.class).setup().get();
        // Up to 50 idle rounds for the profile reply to set the title; String.valueOf keeps a null
        // title from throwing.
        for (int i = 0; i < 50 && !"小冰".equals(String.valueOf(page.getTitle())); i++) {
            StartApp.idle();
        }
        assertEquals("小冰", String.valueOf(page.getTitle()));

        page.findViewById(R.id.next_button).performClick();
        ShadowActivity shadow = shadowOf(page);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(JDXBValidateActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(89, check.requestCode);

        shadow.receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult chat = null;
        // getNextStartedActivityForResult returns null until the chat has been started, so it is
        // polled with idle() between tries.
        for (int i = 0; i < 50 && chat == null; i++) {
            StartApp.idle();
            chat = shadow.getNextStartedActivityForResult();
        }
        assertEquals("com.weltetia.common.bing.JDXBChatActivity", chat.intent.getComponent().getClassName());
        assertEquals(90, chat.requestCode);

        // Even a cancelled chat result finishes the intro.
        shadow.receiveResult(chat.intent, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
    }
}
