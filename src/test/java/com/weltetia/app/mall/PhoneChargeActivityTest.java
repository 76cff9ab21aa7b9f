package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.phonecharge.PhoneChargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone charge link: a number and a face value give the price that the server asks for the charge. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChargeActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void faceValueOfANumberShowsItsPrice() {
        System.setProperty("start.uri", DeepLink.JD_SCHEME + "://phonechargeactivity");
        System.setProperty("start.click", "id:phone_number=13800000000,id:value_30");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(PhoneChargeActivity.class, shown.getClass());
        assertTrue("the price of 30 yuan is to pay", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "¥29.85"));
    }
}
