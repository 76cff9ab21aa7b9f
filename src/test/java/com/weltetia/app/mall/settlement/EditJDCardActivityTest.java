package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The fill-order page's rows that open a page of their own with the cart's content: JD card, coupon and invoice. */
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
    public void aCouponChosenOnTheCouponPageLowersTheAmountToPayByItsDiscount() {
        try {
            Activity shown = ShoppingCartNewActivityTest.fromCart(",id:layout_coupon,text:30,id:btn_comfirm");
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "实付款:4368.00"));
        } finally {
            MallServer.data().coupons().getJSONObject(1).remove("selected");
        }
    }

    @Test
    public void theInvoicePageShowsTheServersTitlesAndContents() {
        Activity shown = ShoppingCartNewActivityTest.fromCart(",id:fill_order_layout_invoice1");
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "单位"));
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "办公用品"));
    }

    @Test
    public void aCompanyTitleChosenOnTheInvoicePageShowsOnTheFillOrderPage() {
        Activity shown = ShoppingCartNewActivityTest.fromCart(
                ",id:fill_order_layout_invoice1,id:btn_invoice_normal_type_2,id:company_name=示例科技有限公司,id:btn_comfirm");
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "示例科技有限公司"));
        assertFalse(ShoppingCartNewActivityTest.shows(shown, "personel"));
    }
}
