package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fill-order page's address list: a chosen address becomes the order's receiver. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderAddressListActivityTest {

    @Test
    public void chosenAddressShowsOnTheFillOrder() {
        assertTrue(ShoppingCartNewActivityTest.shows(ShoppingCartNewActivityTest.fromCart(",id:layout_receiver_info,text:李四"), "李四"));
    }
}
