/*
 * Both tests open the payment and delivery page from the fill-order page through fromCart, choose
 * an option by its visible text and confirm. One goes on to place the order; the other stops back
 * on the fill-order page.
 */
package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The fill-order page's payment and delivery choice: cash on delivery and self-pick. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentAndDeliveryActivityTest {

    @Test
    public void cashOnDeliveryReachesTheOrderCompletePage() {
        // After cash on delivery is chosen, submit_order places the order and OK is clicked on
        // what follows.
        Activity shown = ShoppingCartNewActivityTest.fromCart(
                ",id:fill_order_layout_payment_info,text:货到付款,id:btn_comfirm,id:submit_order,text:OK");
        assertEquals(CompleteOrderActivity.class, shown.getClass());
        // The placed order is the first in the server's list and keeps the payment type that was
        // chosen.
        assertEquals("货到付款", MallServer.data().orders().getJSONObject(0).getString("paymentType"));
    }

    @Test
    public void selfPickShowsThePickSiteOnTheFillOrder() {
        Activity shown = ShoppingCartNewActivityTest.fromCart(",id:fill_order_layout_payment_info,text:上门自提,id:btn_comfirm");
        // The pick site's name shows on the fill-order page once it is back.
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "建国路自提点"));
    }
}
