/*
 * Opens the assistant page, either through a scripted home flow or directly through
 * start.activity, then checks its answers and widgets. ask() types a question, sends it and polls
 * until the expected text appears. openAssistant() starts the page with a click script and removes
 * start.activity right after. The tests cover product, order and not-found answers after sign-in,
 * and the default extend-area functions, where the order function asks for sign-in. They also
 * cover the growth ranking and the sign-in day count.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The assistant opens from the icon beside the home search box and answers what the user asks: products, orders, and a word it finds nothing for. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentAssistantActivityTest {

    /**
     * Also resets LoginUserBase's static off flag to false after each test, since the tests share
     * that state across one JVM.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.click");
        com.weltetia.common.login.LoginUserBase.setUserStateOff(false);
    }

    /**
     * Polls at most 50 times, 100 ms apart, about five seconds in all, idling StartApp between
     * sleeps; if the text never appears, the final assert fails with the expected answer as its
     * message.
     */
    private static void ask(Activity page, String question, String answer) throws InterruptedException {
        ((EditText) page.findViewById(R.id.textInput)).setText(question);
        page.findViewById(R.id.textMessageSend).performClick();
        for (int i = 0; i < 50 && !shows(page, answer); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue(answer, shows(page, answer));
    }

    private static boolean shows(Activity page, String text) {
        return NewFillOrderActivityTest.hasText(page.getWindow().getDecorView(), text);
    }

    @Test
    public void answersProductsOrdersAndNothingFound() throws InterruptedException {
        // The script signs in and then opens the assistant from search_voice, with waits before
        // and after that click.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:0x0,wait:1000,id:search_voice,wait:1500");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(IntelligentAssistantActivity.class, page.getClass());
        // Before anything is typed the send button is expected to be hidden.
        assertEquals(View.GONE, page.findViewById(R.id.textMessageSend).getVisibility());

        ask(page, "手机", "智能手机 X1 64G 黑色");
        ask(page, "我的订单", "图书自营店");
        ask(page, "火箭", "没有找到与“火箭”相关的商品");
    }

    /** With no functions in the page config the default ones fill the extend area; a command function asks its command (orders: only for a signed-in user). */
    @Test
    public void defaultFunctionAsksItsCommand() throws InterruptedException {
        Activity page = openAssistant("wait:1500,id:extendFunctionAreaSwitch");
        assertEquals(View.VISIBLE, page.findViewById(R.id.extendFunctionArea).getVisibility());
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) page.findViewById(R.id.extendFunctionArea)).getChildAt(0);
        assertTrue(shows(page, "查订单"));
        assertFalse(firstRow.getChildAt(2).hasOnClickListeners());

        // Clicking the first function must bring the sign-in prompt, polled like ask() does, and
        // no order content such as the shop name.
        firstRow.getChildAt(0).performClick();
        for (int i = 0; i < 50 && !shows(page, "登录后才能查看您的订单"); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue(shows(page, "登录后才能查看您的订单"));
        assertFalse(shows(page, "图书自营店"));
    }

    private static Activity openAssistant(String clicks) {
        System.setProperty("start.activity", IntelligentAssistantActivity.class.getName());
        System.setProperty("start.click", clicks);
        // start.activity is cleared in finally, so even a failing start leaves it unset;
        // start.click stays for clearStart to remove.
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
        }
        return StartApp.SHOWN.peek().get();
    }

    /** The ranking lists the user among the others by growth value, with the user's own place below. */
    @Test
    public void rankingPlacesTheUserByGrowthValue() {
        Activity page = openAssistant("wait:1500,id:rankListEntrance,wait:1500");
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.rankingList);
        // Exactly three ranking rows must be attached, the first holding 小白, with the user's own
        // place below shown as 2.
        assertEquals(3, list.getChildCount());
        assertTrue(NewFillOrderActivityTest.hasText(list.getChildAt(0), "小白"));
        assertEquals("2", ((android.widget.TextView) page.findViewById(R.id.currentUseRanking)).getText().toString());
    }

    /** Signing in adds to the continuous days and shows the signed-in mark instead of the button. */
    @Test
    public void signInAddsADayAndShowsTheMark() throws InterruptedException {
        Activity page = openAssistant("wait:1500,id:signIn,wait:1500");
        // The continuous count must read 4 after the click, one more than before it, with the
        // sign-in button hidden and the mark shown.
        assertEquals("4", ((android.widget.TextView) page.findViewById(R.id.continuousSignInGrade)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.alreadySignIn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.signIn).getVisibility());
    }
}
