package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltetia.common.ranking.activity.RankHomeActivity;
import com.weltetia.common.babel.view.activity.BabelActivity;
import com.weltetia.common.ranking.activity.RankingListActivity;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Date;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/** The ranking home builds its floors from the server's ranks, and a floor opens its rank's list. */
@RunWith(RobolectricTestRunner.class)
public class RankHomeActivityTest {

    @After
    public void clear() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    /**
     * The floors show, top to bottom, the hot rank's categories, the discount rank's first price, the price-down rank's
     * saving and the activities, up to the last rank that is not a guide.
     */
    @Test
    public void homeShowsTheRankFloors() {
        System.setProperty("start.activity", RankHomeActivity.class.getName());
        System.setProperty("start.click", "wait:1000");
        new StartApp().start();
        View screen = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        View header = shownText(screen, "手机数码");
        while (!(header.getParent() instanceof ListView)) {
            header = (View) header.getParent();
        }
        String[] floors = {"手机数码", "¥59.00", "¥300", "新品上市"};
        assertEquals("no guide floor after the last rank", floors.length, ((ViewGroup) header).getChildCount());
        for (int i = 0; i < floors.length; i++) {
            assertTrue(floors[i], shownText(((ViewGroup) header).getChildAt(i), floors[i]) != null);
        }
        assertFalse("no retry button over the filled floors", screen.findViewById(R.id.btn_retry).isShown());
    }

    /** A load that no server answers shows the retry button and no floors; the retry, answered, shows the floors. */
    @Test
    public void aFailedLoadOffersTheRetry() {
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        String host = "127.0.0.1:" + MallServer.start();
        MallServer.stop();
        System.setProperty("jd.host", host); // the server's place, where nothing answers now
        Activity home;
        try {
            home = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), RankHomeActivity.class));
            for (int i = 0; i < 20 && !home.findViewById(R.id.btn_retry).isShown(); i++) {
                StartApp.idle();
            }
            assertTrue(home.findViewById(R.id.btn_retry).isShown());
            assertEquals(null, shownText(home.getWindow().getDecorView(), "手机数码"));
        } finally {
            MallServer.start();
        }
        home.findViewById(R.id.btn_retry).performClick();
        for (int i = 0; i < 20 && home.findViewById(R.id.btn_retry).isShown(); i++) {
            StartApp.idle();
        }
        assertFalse(home.findViewById(R.id.btn_retry).isShown());
        assertTrue(shownText(home.getWindow().getDecorView(), "手机数码") != null);
    }

    /** The shown text view that reads exactly text, or null. */
    static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The discount floor's banner opens the discount rank, whose tabs are the categories and whose first tab lists the
     * wares cheapest first: of 手机数码's four, C1 at 7.5折 (59 of 79), B2 at 8.0, X1 64G at 8.7 and X1 128G at 9.2.
     */
    @Test
    @Config(qualifiers = "h2400dp") // the rows lie below the list's head
    public void discountFloorOpensItsList() {
        System.setProperty("start.activity", RankHomeActivity.class.getName());
        System.setProperty("start.click", "wait:1000");
        new StartApp().start();
        View discountFloor = shownText(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "¥59.00");
        while (!(discountFloor.getParent().getParent() instanceof ListView)) {
            discountFloor = (View) discountFloor.getParent();
        }
        discountFloor.findViewById(discountFloor.getResources().getIdentifier("rank_main_banner", "id", discountFloor.getContext().getPackageName())).performClick();
        StartApp.idle();
        Activity list = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        StartApp.idle();
        assertEquals(RankingListActivity.class, list.getClass());
        View screen = list.getWindow().getDecorView();
        assertTrue("the first tab", shownText(screen, "手机数码") != null);
        String[] cheapestFirst = {"有线耳机 C1", "蓝牙耳机 B2", "智能手机 X1 64G 黑色", "智能手机 X1 128G 白色"};
        for (int i = 1; i < cheapestFirst.length; i++) {
            assertTrue(cheapestFirst[i], top(screen, cheapestFirst[i - 1]) < top(screen, cheapestFirst[i]));
        }
    }

    /** The price-down rank, opened without a title of its own, is headed by its own name. */
    @Test
    public void priceDownRankWithoutTitleIsNamed() {
        Activity list = StartAppAccess.start(RankingListActivity.class.getName(), "rank_id=rank3003");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        StartApp.idle();
        assertTrue(shownText(list.getWindow().getDecorView(), "降价榜") != null);
    }

    /** Reloading the rank's pages, as a new address does, leaves only the new pages in the fragment manager. */
    @Test
    public void reloadKeepsOnlyTheNewPages() {
        Activity list = StartAppAccess.start(RankingListActivity.class.getName(), "rank_id=rank3001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        StartApp.idle();
        int pages = ((RankingListActivity) list).getSupportFragmentManager().getFragments().size();
        assertTrue(pages > 0);
        ReflectionHelpers.callInstanceMethod(list, "reloadFragments");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        StartApp.idle();
        assertEquals(pages, ((RankingListActivity) list).getSupportFragmentManager().getFragments().size());
    }

    /** The height on the screen of the shown text view that reads exactly text. */
    static int top(View screen, String text) {
        int[] at = new int[2];
        shownText(screen, text).getLocationOnScreen(at);
        return at[1];
    }

    /** The category page's title row of a category with a ranking opens its hot list: that category's products. */
    @Test
    @Config(qualifiers = "h2400dp") // the rows lie below the list's head
    public void categoryRowOpensItsRanking() {
        System.setProperty("start.click", "id:0x1,text:排行榜,wait:1000");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(list.getResources().getIdentifier("item_recycler_view", "id", list.getPackageName()))).getRefreshableView();
        for (String ware : new String[] {"智能手机 X1 64G 黑色", "智能手机 X1 128G 白色", "蓝牙耳机 B2", "有线耳机 C1"}) {
            assertTrue(ware, shownText(rows, ware) != null);
        }
        assertFalse("no other category's wares", NewFillOrderActivityTest.hasText(rows, "饼干"));
        View b2 = shownText(rows, "蓝牙耳机 B2");
        while (b2.getParent() != rows) {
            b2 = (View) b2.getParent();
        }
        // the heat of B2's row: its item bought and its comment, of the category's five
        assertTrue(NewFillOrderActivityTest.hasText(b2, "40°"));
        assertFalse(list.findViewById(list.getResources().getIdentifier("btn_retry", "id", list.getPackageName())).isShown());
    }

    /** The activity floor opens the activity rank, whose rows count down the hours left of an activity that ends today; a row opens its activity. */
    @Test
    @Config(qualifiers = "h2400dp") // the rows lie below the list's head
    public void activityFloorShowsTheTimeLeft() {
        MallServer.start();
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        root.getJSONArray("shopActivities").getJSONObject(0).put("endTime", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        System.setProperty("start.activity", RankHomeActivity.class.getName());
        System.setProperty("start.click", "wait:1000");
        new StartApp().start();
        ViewGroup header = (ViewGroup) ReflectionHelpers.getField(StartApp.SHOWN.peek().get(), "headerLayout");
        View activityFloor = header.getChildAt(3);
        activityFloor.findViewById(activityFloor.getResources().getIdentifier("rank_main_banner", "id", activityFloor.getContext().getPackageName())).performClick();
        StartApp.idle();
        Activity events = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TextView hours = null;
        for (int i = 0; i < 20 && hours == null; i++) { // the rank's answer may come late on a loaded machine
            StartApp.idle();
            hours = events.findViewById(events.getResources().getIdentifier("text_time_hour", "id", events.getPackageName()));
        }
        assertTrue(hours.isShown());
        assertEquals(23 - LocalTime.now().getHour(), Integer.parseInt(hours.getText().toString()), 1);
        // the row's name sits in the part that takes the row's tap, which opens the activity's page
        View tapped = shownText(events.getWindow().getDecorView(), "冬日暖茶");
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BabelActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("9002", page.getStringExtra("activityId"));
    }
}
