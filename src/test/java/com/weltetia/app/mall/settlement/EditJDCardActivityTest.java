/*
 * Each test except the last passes ShoppingCartNewActivityTest.fromCart a comma-led list of clicks
 * made from the cart and checks the text on the activity where the clicks end. Choosing a card or
 * a coupon leaves a selected mark in MallServer's shared data, so those tests remove it in
 * finally. The last test builds the invoice page directly from an order parsed from JSON.
 */
package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoEditNewActivity;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The fill-order page's rows that open a page of their own with the cart's content: JD card, coupon and invoice; the
 * order placed keeps its invoice, which its detail from the personal tab's order list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditJDCardActivityTest {

    @Test
    public void usingTheUsersCardLowersTheAmountToPay() {
        try {
            // Opens the card row, picks the card by its name and confirms.
            Activity shown = ShoppingCartNewActivityTest.fromCart(",id:layout_jdcard,id:jdcard_name,id:btn_comfirm");
            // The amount to pay once the card is used, as the fill-order page writes it.
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "实付款:4339.50"));
        } finally {
            // Runs even when the assertion fails, so the first card's selected mark does not carry
            // over to other tests that share the server's data.
            MallServer.data().giftCards().getJSONObject(0).remove("selected");
        }
    }

    @Test
    public void aCouponChosenOnTheCouponPageLowersTheAmountToPayByItsDiscount() {
        try {
            // text:30 clicks the coupon shown as 30 on the coupon page, then confirms.
            Activity shown = ShoppingCartNewActivityTest.fromCart(",id:layout_coupon,text:30,id:btn_comfirm");
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "实付款:4368.00"));
        } finally {
            // Coupon index 1 is the one the click chose; its mark is removed the same way as the
            // card's.
            MallServer.data().coupons().getJSONObject(1).remove("selected");
        }
    }

    @Test
    public void theInvoicePageShowsTheServersTitlesAndContents() {
        // Only opens the invoice page, whose titles and contents come from the server.
        Activity shown = ShoppingCartNewActivityTest.fromCart(",id:fill_order_layout_invoice1");
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "单位"));
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "办公用品"));
    }

    @Test
    public void aCompanyTitleChosenOnTheInvoicePageShowsOnThePlacedOrdersDetail() {
        // Picks the second title type, types the company name and confirms, chooses cash on
        // delivery, submits and clicks OK. It then starts MainActivity again and follows id:0x4,
        // the order list link and the order's product row.
        Activity shown = ShoppingCartNewActivityTest.fromCart(
                ",id:fill_order_layout_invoice1,id:btn_invoice_normal_type_2,id:company_name=示例科技有限公司,id:btn_comfirm,"
                + "id:fill_order_layout_payment_info,text:货到付款,id:btn_comfirm,id:submit_order,text:OK,"
                + "start:.MainActivity,id:0x4,id:personal_home_order_next,id:order_list_entity_item_order_product_rl");
        // The clicks end on the placed order's detail page.
        assertEquals(OrderDetailActivity.class, shown.getClass());
        assertTrue(ShoppingCartNewActivityTest.shows(shown, "示例科技有限公司"));
    }

    @Test
    public void anOrderWithAContentNameButNoContentIdOpensTheInvoicePage() throws Exception {
        // The server is running for any request the page makes while it is set up.
        MallServer.start();
        NewCurrentOrder order = new NewCurrentOrder();
        // The order has only an invoice content name and no content id.
        order.parse(new JSONObjectProxy(new JSONObject().put("invoiceContentsTypeName", "明细")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptInfoEditNewActivity.class)
                .putExtra("ExtraNewCurrentOrder", order).putExtra("invoiceInfoParams", new InvoiceInfoParams());
        Activity shown = Robolectric.buildActivity(ReceiptInfoEditNewActivity.class, intent).setup().get();
        // With the id missing, the page stays open instead of finishing during setup.
        assertFalse(shown.isFinishing());
    }
}
