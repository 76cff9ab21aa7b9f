package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weltetia.common.bing.JDXBChatActivity;
import com.weltetia.common.bing.JDXBExtranceActivity;
import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.deeplink.DeepLinkEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.MallServer;

/** jingdong://bing, signed in, opens the chat: each typed message is answered;
 * the menu's entries send their value unseen, the back key first closes a shown sub-menu, and blank text is refused. */
@RunWith(RobolectricTestRunner.class)
public class JDXBChatActivityTest {

    @Test
    public void twoMessagesAreAnswered() throws Exception {
        MallServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jingdong://bing"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity hop = Robolectric.buildActivity(DeepLinkEntryActivity.class, link).setup().get();
        ActivityController<JDXBExtranceActivity> controller = Robolectric.buildActivity(JDXBExtranceActivity.class,
                shadowOf(hop).getNextStartedActivity()).setup();
        StartApp.idle();
        // Pausing and stopping the entry models it going behind the sign-in page, so it can later
        // be restarted to act on the result.
        JDXBExtranceActivity entry = controller.pause().stop().get();
        ShadowActivity.IntentForResult login = shadowOf(entry).getNextStartedActivityForResult();
        // The sign-in class is read from the recorded intent's component, so the test does not
        // depend on which class the entry starts.
        Activity page = Robolectric.buildActivity(Class.forName(login.intent.getComponent().getClassName())
                .asSubclass(Activity.class), login.intent).setup().get();
        ((TextView) page.findViewById(R.id.login_input_name)).setText("jd_test");
        ((TextView) page.findViewById(R.id.login_input_password)).setText("test123");
        page.findViewById(R.id.login_comfirm_button).performClick();
        StartApp.idle();
        // Robolectric does not pass results between activities by itself; the page's result code
        // and intent are handed to the entry here.
        shadowOf(entry).receiveResult(login.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Restart and resume let the entry act on the result and start the chat for result.
        controller.restart().resume();
        StartApp.idle();
        Intent open = shadowOf(entry).getNextStartedActivityForResult().intent;

        ActivityController<JDXBChatActivity> chat = Robolectric.buildActivity(JDXBChatActivity.class, open).setup();
        StartApp.idle();
        JDXBChatActivity activity = chat.get();
        ListAdapter list = ((android.widget.ListView) activity.findViewById(R.id.messages_list)).getAdapter();
        // Whatever the chat shows on opening is counted here; all later positions are offsets from
        // it.
        int shown = list.getCount();

        send(activity, "手机");
        assertEquals("手机", text(list, shown));
        // Each send adds two rows, the typed text and the answer: with shown = 1 the answer to 手机
        // sits at 2, and after two sends the count is 5.
        assertTrue(text(list, shown + 1), text(list, shown + 1).startsWith("为你找到：智能手机"));
        send(activity, "飞船");
        assertEquals("飞船", text(list, shown + 2));
        assertEquals("没有找到“飞船”，换个商品名试试", text(list, shown + 3));
        assertEquals(shown + 4, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // Only position 0 of the whole list shows the time; every later row, both answers
            // included, has isShowTime false.
            assertEquals("only the session's first message shows the time", i == 0, ((ChatMessage) list.getItem(i)).isShowTime());
        }
        chat.pause().stop().destroy();
    }

    @Test
    public void theMenuSendsUnseenBackClosesItAndBlankTextIsRefused() {
        MallServer.start();
        ActivityController<JDXBChatActivity> chat = Robolectric.buildActivity(JDXBChatActivity.class).setup();
        StartApp.idle();
        JDXBChatActivity activity = chat.get();
        ListAdapter list = ((android.widget.ListView) activity.findViewById(R.id.messages_list)).getAdapter();
        int shown = list.getCount();

        // Three spaces count as blank: no row is added and the editor gets an error.
        send(activity, "   ");
        assertEquals(shown, list.getCount());
        assertTrue(((TextView) activity.findViewById(R.id.input_edittext)).getError() != null);

        activity.findViewById(R.id.switch_menu_layout).performClick();
        StartApp.idle();
        ((android.view.ViewGroup) activity.findViewById(R.id.menu_items_bar)).getChildAt(0).performClick();
        StartApp.idle();
        ((android.view.ViewGroup) activity.findViewById(R.id.menu_items)).getChildAt(0).performClick();
        StartApp.idle();
        // Only one row is added, the answer, because a menu value is sent without showing it as
        // the user's message.
        assertEquals(shown + 1, list.getCount());
        assertTrue(text(list, shown), text(list, shown).startsWith("为你找到：智能手机"));

        ((android.view.ViewGroup) activity.findViewById(R.id.menu_items_bar)).getChildAt(0).performClick();
        StartApp.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.xb_menu).isVisible());
        // onKeyDown returns true when the back key only hides the shown sub-menu, and the activity
        // keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        StartApp.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.xb_menu).isHidden());
        assertTrue(!activity.isFinishing());
        chat.pause().stop().destroy();
    }

    /**
     * Fills the input, taps send and drains the main looper so the answer is in the adapter before
     * the caller reads it.
     */
    private static void send(JDXBChatActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.input_edittext)).setText(text);
        activity.findViewById(R.id.send_button).performClick();
        StartApp.idle();
    }

    private static String text(ListAdapter list, int position) {
        return ((ChatMessage) list.getItem(position)).getContent();
    }
}
