package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoEditNewActivity;
import com.weltetia.app.mall.settlement.view.activity.EditJDCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fill-order page's rows that open a page of their own with the cart's content: JD card and invoice. */
@RunWith(RobolectricTestRunner.class)
public class EditJDCardActivityTest {

    @Test
    public void jdCardRowListsTheUsersCards() {
        Activity shown = ShoppingCartNewActivityTest.fromCart(",id:layout_jdcard");
        assertEquals(EditJDCardActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "商城E卡"));
    }

    @Test
    public void invoiceRowOpensTheInvoicePage() {
        assertEquals(ReceiptInfoEditNewActivity.class,
                ShoppingCartNewActivityTest.fromCart(",id:fill_order_layout_invoice1").getClass());
    }
}
