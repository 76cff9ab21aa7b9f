package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltetia.common.jdtravel.flight.OrderInfo;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A booked domestic flight shows in the signed-in user's flight order list (getJpOrderList), beside the data set's order. */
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
        LoginUserBase.setUserStateOff(true);
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,id:fly_search_btn,text:HU2309,"
                + "id:book_btn," + PhoneChargeActivityTest.SIGN_IN + ",id:detail_add_person,id:select_check,id:boarder_modify,"
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        System.clearProperty("start.uri");
        View list = PhoneChargeOrderlistActivityTest.list("com.weltetia.common.jdtravel.FlightOrderListActivity");
        assertTrue(NewFillOrderActivityTest.hasText(list, "HU2309"));
        // the data set's order is the next row (the list lays out only its first)
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(android.R.id.list)).getAdapter();
        String goods = "";
        for (int i = 0; i < rows.getCount(); i++) {
            goods += rows.getItem(i) instanceof OrderInfo ? ((OrderInfo) rows.getItem(i)).orderGoods + ";" : "";
        }
        assertTrue(goods, goods.endsWith("PEK-SHA CA1501;"));
    }
}
