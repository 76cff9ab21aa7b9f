package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.weltetia.common.movie.main.MovieActivity;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The order list's filter 电影票, from the signed-in personal tab, opens the movie order list (MovieActivity with
 * orderType order), which shows the order just made, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OrderListFragmentMovieTest {

    @Before
    public void setKey() {
        System.setProperty("jd." + MovieRequests.KEY_SETTING, MovieActivityTest.KEY);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
    }

    @Test
    public void orderFilterShowsTheOrderJustMade() {
        View confirm = MovieActivityTest.chooseTwoSeats();
        StartApp.find(confirm, "id:tv_sub").performClick();
        StartApp.idle();
        // back to the personal tab, signed in, where the movie pages were opened
        Activity shown = StartApp.SHOWN.peek().get();
        while (!(shown instanceof MainFrameActivity)) {
            shown.finish();
            shown = StartApp.back(shown);
        }
        for (String click : new String[] {"id:personal_home_order_next", "id:titleText", "text:电影票"}) {
            shown = tap(shown, click);
        }
        assertEquals(MovieActivity.class, shown.getClass());
        View list = shown.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(list, "电影选座"));
        assertTrue(NewFillOrderActivityTest.hasText(list, "星河远航"));
        assertTrue("the order just made", NewFillOrderActivityTest.hasText(list, "等待付款"));
    }

    /** Taps a view of the screen (or of its pop-up) and returns the screen shown then. */
    static Activity tap(Activity on, String what) {
        PopupWindow popup = StartApp.shownPopup();
        View view = popup != null ? StartApp.find(popup.getContentView(), what) : null;
        (view != null ? view : StartApp.find(on.getWindow().getDecorView(), what)).performClick();
        // the filter's list comes from the server
        StartApp.idle();
        StartApp.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? StartApp.launch(next) : on;
    }
}
