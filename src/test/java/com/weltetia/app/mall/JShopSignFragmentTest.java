/*
 * Each test starts JShopSignNewActivity with shop extras and a click script through StartApp. It
 * runs against MallServer, whose check-in records are emptied before every test. @Before also sets
 * the login state off, so each script's 立即签到 meets the login page first. The scratch-card test
 * finds the card view with scratchCard and feeds it synthetic strokes through touch. The third-day
 * test seeds two earlier check-ins so that today's makes three in a row.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.ui.JshopSignScratchCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.MallServer;

/**
 * The check-in tab of the shop's check-in page: after sign-in the first day's check-in wins the
 * one-day coupon of the shop's rule, shown in the prize dialog, and the button turns to 已签到. A shop
 * whose rule draws by scratch card shows the card first, and scratching it off checks in (after sign-in);
 * a shop without a check-in rule says so. The third day in a row wins the special-price ware, which
 * goes into the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class JShopSignFragmentTest {

    @Before
    public void signOutWithoutCheckIns() {
        LoginUserBase.setUserStateOff(false);
        MallServer.start();
        // Drops check-ins that earlier tests left on the server, so that each test's check-in is
        // counted from none.
        MallServer.data().shopSigns().clear();
    }

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void theFirstCheckInWinsTheCoupon() {
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopSignNewActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        System.setProperty("start.click", "text:签到,text:立即签到,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        new StartApp().start();
        assertTrue("the prize", NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(),
                "获得数码自营店5元券一张，连续3天获得额外奖励"));
        assertTrue("signed", NewFillOrderActivityTest.hasText(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "已签到"));
    }

    @Test
    public void scratchingTheCardChecksIn() {
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopSignNewActivity");
        System.setProperty("start.extras", "shopId=1502;venderId=502");
        // No login steps follow, so the run stops once scratching the card has started the login
        // screen.
        System.setProperty("start.click", "text:签到,text:立即签到");
        new StartApp().start();
        View card = scratchCard(StartApp.SHOWN.peek().get().getWindow().getDecorView());
        // Strokes across the full width every 20 pixels down, including y equal to the height: a
        // height of 100 gives six strokes at 0, 20, 40, 60, 80 and 100, which scrape the whole
        // card.
        for (int y = 0; y <= card.getHeight(); y += 20) {
            touch(card, MotionEvent.ACTION_DOWN, 0, y);
            touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y);
            touch(card, MotionEvent.ACTION_UP, card.getWidth(), y);
        }
        StartApp.idle();
        // Robolectric records the started intent instead of showing it, so a LoginActivity there
        // shows that the scratch tried to check in while signed out.
        assertEquals("signing in to check in", "com.weltetia.app.mall.login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theThirdDayWinsTheWareForTheCart() {
        for (int back = 1; back <= 2; back++) {
            JSONObject sign = new JSONObject();
            sign.put("shopId", "1501");
            // Yesterday and the day before, as ISO yyyy-MM-dd strings, so that today's check-in is
            // the third day in a row.
            sign.put("day", LocalDate.now().minusDays(back).toString());
            MallServer.data().shopSigns().add(sign);
        }
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopSignNewActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        // After sign-in the prize dialog offers the ware, and text:加入购物车 taps its add-to-cart
        // button.
        System.setProperty("start.click", "text:签到,text:立即签到,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,text:加入购物车");
        new StartApp().start();
        assertTrue("added", NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(), "加入购物车成功"));
    }

    @Test
    public void aShopWithoutARuleHasNoCheckIn() {
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopSignNewActivity");
        System.setProperty("start.extras", "shopId=1701;venderId=701");
        System.setProperty("start.click", "text:签到");
        new StartApp().start();
        View page = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("no check-in", StartApp.find(page, "text:店铺没有签到活动").isShown());
        // The check relies on StartApp.find returning null when nothing matches the selector.
        assertTrue("no sign button", StartApp.find(page, "text:立即签到") == null);
    }

    static View scratchCard(View view) {
        if (view instanceof JshopSignScratchCardView) {
            return view;
        }
        // Depth-first search in child order that returns the first match; a view that is not a
        // ViewGroup skips the loop and gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scratchCard(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0, and the coordinates are relative to the view the event
        // is dispatched to.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
