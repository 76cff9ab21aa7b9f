/*
 * Fills the itinerary delivery form through the click steps, picks the area level by level and
 * saves with the title's right button, then reads the delivery info that TravelDataHelper keeps
 * after the form has finished.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.common.jdtravel.model.DeliveryInfo;
import com.weltetia.common.jdtravel.model.TravelDataHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The itinerary delivery form: the area is picked level by level from the server's regions and the receiver is kept for the booking. */
@RunWith(RobolectricTestRunner.class)
public class FlightDeliveryActivityTest {
    /**
     * The delivery info outlives the activity, so after each test its type is set back to NOD and
     * later tests do not start from EP.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        TravelDataHelper.getDeliveryInfo().setDeliveryType("NOD");
    }

    @Test
    public void pickedAreaAndReceiverAreKeptForTheBooking() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.jdtravel.FlightDeliveryActivity");
        System.setProperty("start.click", "id:delivery_checkbox,id:first_name=张三,id:first_phone=13800000000,"
                + "id:delivery_area_layout,text:北京,text:海淀区,text:中关村,id:detail_address=海淀大街1号,id:zip_code=100080,"
                + "id:jdtravel_title_right_btn");
        new StartApp().start();
        Activity form = StartApp.SHOWN.peek().get();
        assertTrue(form.isFinishing());
        DeliveryInfo kept = TravelDataHelper.getDeliveryInfo();
        assertEquals("EP", kept.getDeliveryType());
        assertEquals("张三", kept.getName());
        // The three picked levels, 北京, 海淀区 and 中关村, come back as province, city and district in
        // that order.
        assertEquals("北京海淀区中关村", kept.getProvince() + kept.getCity() + kept.getDistrict());
        assertEquals("海淀大街1号", kept.getAddress());
    }
}
