/*
 * Picks two seats through MovieActivityTest's helper, submits from the confirm view, and reads the
 * first movie order back from the server data. The order's seats, total and status must match the
 * two chosen seats. Afterwards the server's seat-lock collection must be empty.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The movie order of two locked seats is submitted from the confirm page; the server keeps it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OrderSubmitFragmentTest {

    /**
     * The movie key property is set before each test and cleared after it, since a system property
     * would otherwise stay set for every later test in the same JVM.
     */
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
    public void theOrderOfTwoSeatsIsKeptUnpaid() {
        View confirm = MovieActivityTest.chooseTwoSeats();
        StartApp.find(confirm, "id:tv_sub").performClick();
        StartApp.idle();
        JSONObject order = MallServer.data().movieOrders().getJSONObject(0);
        assertEquals("3:5|3:6", order.getString("seats"));
        assertEquals("70.00", order.getString("totalMoney"));
        assertEquals("unpaid", "1", order.getString("status"));
        assertTrue("the lock is taken by the order", MallServer.data().movieLocks().isEmpty());
    }
}
