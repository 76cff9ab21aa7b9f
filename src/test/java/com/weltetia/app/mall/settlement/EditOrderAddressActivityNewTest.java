package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Addresses from the fill-order page: an edited name shows when the page comes back. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderAddressActivityNewTest {

    @Test
    public void editedNameShowsOnTheFillOrder() {
        assertTrue(ShoppingCartNewActivityTest.shows(ShoppingCartNewActivityTest.fromCart(
                ",id:layout_receiver_info,id:layout_edit_address_list_item,id:order_receiver_name_content=张三丰,id:comfirm_addr"),
                "张三丰"));
    }
}
