package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoEditNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The fill-order page's rows that open a page of their own with the cart's content: JD card and invoice. */
@RunWith(RobolectricTestRunner.class)
public class EditJDCardActivityTest {

    @Test
    public void usingTheUsersCardLowersTheAmountToPay() {
        try {
            Activity shown = ShoppingCartNewActivityTest.fromCart(",id:layout_jdcard,id:jdcard_name,id:btn_comfirm");
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "实付款:4339.50"));
        } finally {
            MallServer.data().giftCards().getJSONObject(0).remove("selected");
        }
    }

    @Test
    public void invoiceRowOpensTheInvoicePage() {
        assertEquals(ReceiptInfoEditNewActivity.class,
                ShoppingCartNewActivityTest.fromCart(",id:fill_order_layout_invoice1").getClass());
    }
}
