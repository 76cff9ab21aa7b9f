package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetia.common.movie.main.MovieActivity;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The movie order list, as the order list's movie filter opens it (orderType order), shows the order just made, unpaid.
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
    public void theListShowsTheOrderJustMade() {
        View confirm = MovieActivityTest.chooseTwoSeats();
        StartApp.find(confirm, "id:tv_sub").performClick();
        StartApp.idle();
        Activity list = StartApp.launch(new Intent(confirm.getContext(), MovieActivity.class).putExtra("orderType", "order"));
        View shown = list.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(shown, "电影选座"));
        assertTrue(NewFillOrderActivityTest.hasText(shown, "星河远航"));
        assertTrue(NewFillOrderActivityTest.hasText(shown, "等待付款"));
    }
}
