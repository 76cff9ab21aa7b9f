package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The cart's checkout, signed out: the sign-in comes first, then the fill-order page opens by itself. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartNewActivityTest {

    @Test
    public void checkoutAfterSignInOpensTheFillOrder() {
        assertEquals(NewFillOrderActivity.class, fromCart("").getClass());
    }

    /**
     * Puts the inventory's two products into the cart, goes to the cart, taps checkout (signing in when signed
     * out), then the clicks given (",id:..."); answers the screen on top.
     */
    public static Activity fromCart(String clicks) {
        MallServer.start();
        MallServer.data().cart().clear();
        String signIn = LoginUserBase.hasLogin() ? ""
                : ",id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button";
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        System.setProperty("start.extras", "id=501");
        System.setProperty("start.click", "id:inventory_detail_cart1,id:inventory_detail_cart2,id:inventory_cart_click,"
                + "id:cart_settle_accounts_but" + signIn + clicks);
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
            System.clearProperty("start.click");
        }
        return StartApp.SHOWN.peek().get();
    }

    /** Whether the screen shows text (in a view that is shown). */
    public static boolean shows(Activity activity, String text) {
        return NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), text);
    }
}
