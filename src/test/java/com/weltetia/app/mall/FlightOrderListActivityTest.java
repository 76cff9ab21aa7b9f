package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A booked domestic flight shows in the flight order list (getJpOrderList of the orders the server keeps). */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void bookedFlightShowsInTheOrderList() throws Exception {
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,id:fly_search_btn,text:HU2309,"
                + "id:book_btn,id:detail_add_person,id:select_check,id:boarder_modify,"
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        System.clearProperty("start.uri");
        View list = PhoneChargeOrderlistActivityTest.list("com.weltetia.common.jdtravel.FlightOrderListActivity");
        assertTrue(NewFillOrderActivityTest.hasText(list, "HU2309"));
    }
}
