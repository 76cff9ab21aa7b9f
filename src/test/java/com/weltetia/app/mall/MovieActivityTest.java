package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.widget.seats.SSView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The movie pages, opened from the personal tab's 电影票 entry after signing in there, with the movie server's key
 * in the setting jd.movieKey (the app's MovieRequests and the stand-in server read it): the movies showing, a
 * movie's cinemas, a cinema's plans, two seats chosen and locked, the order of them and the order list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MovieActivityTest {

    static final String KEY = "bW92aWUtdGVzdC1rZXktMjQtYnl0ZXMh";
    static final String TO_PLANS = "id:movie_tab,text:星河远航,text:长安影城";

    @Before
    public void setKey() {
        System.setProperty("jd." + MovieRequests.KEY_SETTING, KEY);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
    }

    /** Signs in from the personal tab, opens its movie entry, then the given clicks; returns the screen shown last. */
    static View movie(String clicks) {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview," + PhoneChargeActivityTest.SIGN_IN
                + ",text:电影票," + clicks);
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        return shown.getWindow().getDecorView();
    }

    /** A finger's tap on the seat map at the seat of the given 1-based row and column. */
    static void tapSeat(SSView map, int row, int column) {
        int x = 0;
        while (map.columnAt(x) < column - 1) {
            x++;
        }
        int y = 0;
        while (map.rowAt(y) < row - 1) {
            y++;
        }
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 2, y + 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y + 2, 0));
        StartApp.idle();
    }

    /** Chooses the seats 3:5 and 3:6 of the first plan and submits them; returns the screen shown then. */
    static View chooseTwoSeats() {
        View screen = movie(TO_PLANS + ",text:1号厅");
        SSView map = (SSView) StartApp.find(screen, "id:mSSView");
        tapSeat(map, 3, 5);
        tapSeat(map, 3, 6);
        ((android.widget.TextView) StartApp.find(screen, "id:et_mobile")).setText("13800000000");
        StartApp.find(screen, "id:btn_subseat").performClick();
        StartApp.idle();
        return StartApp.SHOWN.peek().get().getWindow().getDecorView();
    }

    /** The list's 正在热映 tab lists the movies showing, its 即将上映 tab the coming one, its 影院 tab the city's cinemas at their addresses. */
    @Test
    public void movieListTabsShowTheirMoviesAndCinemas() {
        View screen = movie("id:movie_tab");
        View list = StartApp.find(screen, "id:list");
        assertTrue(NewFillOrderActivityTest.hasText(list, "星河远航"));
        assertTrue(NewFillOrderActivityTest.hasText(list, "老街茶馆"));
        assertFalse(NewFillOrderActivityTest.hasText(list, "冰原守望"));
        StartApp.find(screen, "text:即将上映").performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(list, "冰原守望"));
        assertFalse(NewFillOrderActivityTest.hasText(list, "星河远航"));
        StartApp.find(screen, "text:正在热映").performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(list, "星河远航"));
        assertFalse(NewFillOrderActivityTest.hasText(list, "冰原守望"));
        StartApp.find(screen, "text:影院").performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(screen, "长安影城"));
        // with no movie, a row's line under the name is the cinema's address
        assertTrue(NewFillOrderActivityTest.hasText(screen, "海淀区中关村大街8号"));
    }
}
