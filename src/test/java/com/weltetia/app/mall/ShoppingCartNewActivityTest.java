package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.app.mall.shopping.activity.CombineOrderActivity;
import com.weltetia.app.mall.shopping.view.AutoAdjustCheckbox;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/** The cart's checkout, signed out: the sign-in comes first, then the fill-order page opens by itself. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartNewActivityTest {

    @Test
    public void checkoutAfterSignInOpensTheFillOrder() {
        // Signed out here, fromCart appends SIGN_IN, and the fill-order page must be on top after
        // the sign-in.
        assertEquals(NewFillOrderActivity.class, fromCart("").getClass());
    }

    @Test
    public void takingAShopsCouponAfterSignInGivesItToTheUser() {
        MallServer.start();
        // The user's coupon count before the tap; taking the shop's ¥20 coupon after signing in
        // must raise it by exactly one.
        int held = MallServer.data().user().getIntValue("couponNum");
        inCart("id:cart_shop_group_take_coupon,text:¥ 20.0" + SIGN_IN);
        assertEquals(held + 1, MallServer.data().user().getIntValue("couponNum"));
    }

    @Test
    public void cartTotalIsTheCheckedLinesSum() {
        // Both lines are checked, so the total is the sum of the two.
        assertTrue(shows(inCart(""), "总计：¥4398.00"));
    }

    @Test
    public void warrantyDialogListsThePlansThatCoverTheProduct() {
        inCart("id:cart_single_product_yb_but");
        List<View> views = new ArrayList<>();
        StartApp.collect(StartApp.shownDialog().getWindow().getDecorView(), views);
        List<String> shown = new ArrayList<>();
        for (View view : views) {
            if (view instanceof AutoAdjustCheckbox && view.isShown()) {
                // The plan's two texts are private fields read by reflection and joined with a
                // space, matching the expected name + " ¥" + price below.
                shown.add(ReflectionHelpers.getField(view, "frontText") + " " + ReflectionHelpers.getField(view, "behindText"));
            }
        }
        // the plans of the data set whose categories hold the first line's product (1001), with their prices
        List<String> covering = new ArrayList<>();
        // The plans come from the server's private root JSON, so the expectation follows the data
        // set instead of fixed texts.
        JSONArray plans = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("warranties");
        for (int i = 0; i < plans.size(); i++) {
            if (plans.getJSONObject(i).getJSONArray("cids").contains(MallServer.data().product("1001").getString("cid"))) {
                covering.add(plans.getJSONObject(i).getString("name") + " ¥" + plans.getJSONObject(i).getString("price"));
            }
        }
        // Guards against two empty lists, which would make the equality below pass with no plan
        // shown.
        assertFalse(covering.isEmpty());
        // List equality also checks order: the dialog must show the covering plans in the data
        // set's order.
        assertEquals(covering, shown);
    }

    @Test
    public void aWarrantyPlanTooNarrowForItsTextStillDraws() {
        // the text shrinks to the plan's smallest size and no further
        inCart("id:cart_single_product_yb_but");
        List<View> views = new ArrayList<>();
        StartApp.collect(StartApp.shownDialog().getWindow().getDecorView(), views);
        int drawn = 0;
        for (View view : views) {
            if (view instanceof AutoAdjustCheckbox && view.isShown()) {
                // Laid out one pixel wide, narrower than any text, and drawn on a 1×1 bitmap; the
                // test passes if drawing throws nothing.
                view.layout(0, 0, 1, view.getHeight());
                view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                drawn++;
            }
        }
        // At least one checkbox must have been drawn, or the loop exercised nothing.
        assertTrue(drawn > 0);
    }

    @Test
    public void greetingCardSavesTheTypedNames() {
        // Each "id:NAME=text" types without clicking, and titleRightButton then saves the two
        // names to the server.
        inCart("id:cart_single_product_yb_but,id:gift_card_edit,id:receive_tv=小明,id:send_name_tv=小红,id:titleRightButton");
        assertEquals("小明", MallServer.data().giftGreeting().getString("receiveName"));
        assertEquals("小红", MallServer.data().giftGreeting().getString("sendName"));
    }

    @Test
    public void aSelfRunShopsFreightLineShowsItsCheckedTotalAndFreight() {
        // the self-run shop's two phones, checked, then the shop unchecked: under the free-freight sum
        MallServer.start();
        // BigDecimal adds the price strings exactly and toPlainString keeps their scale: "1.10"
        // plus "2.20" reads "3.30", where doubles would give 3.3000000000000003.
        String both = new BigDecimal(MallServer.data().product("1001").getString("jdPrice"))
                .add(new BigDecimal(MallServer.data().product("1002").getString("jdPrice"))).toPlainString();
        assertTrue(shows(inCart(""), "本店已选¥" + both + "，运费¥0.00（满¥99免运费）"));
        // Each inCart rebuilds the cart, so this run starts with both lines checked again;
        // unchecking the shop leaves ¥0.00 selected, under ¥99, so freight is ¥6.00.
        assertTrue(shows(inCart("id:cart_shop_group_cb"), "本店已选¥0.00，运费¥6.00（满¥99免运费）"));
    }

    @Test
    public void theShopsFreeFreightLinkOffersProductsNotInTheCart() {
        // The shop is unchecked first, then its piece-order link opens the combine page.
        Activity shown = inCart("id:cart_shop_group_cb,id:cart_shop_group_piece_order");
        assertEquals(CombineOrderActivity.class, shown.getClass());
        assertTrue(shows(shown, "蓝牙耳机 B2"));
        // The cart's own product is not offered, and the empty-result text must not show.
        assertFalse(shows(shown, "智能手机 X1"));
        assertFalse(shows(shown, "cart combine no result"));
    }

    @Test
    public void aLineBackAtItsLeastCountCanBeRaisedAgain() {
        // in edit mode, one up and, past the repeat-tap window, one down: back at 1, the minus is off and the plus on
        Activity shown = inCart("id:shopping_cart_text,id:cart_single_product_num_add,wait:700,id:cart_single_product_num_reduce");
        // After +1 then −1 the count is back at its least, so only the plus stays enabled.
        assertTrue(shown.findViewById(R.id.cart_single_product_num_add).isEnabled());
        assertFalse(shown.findViewById(R.id.cart_single_product_num_reduce).isEnabled());
    }

    /** As inCart, then checkout (signing in when signed out) and the clicks given (",id:..."). */
    public static Activity fromCart(String clicks) {
        // Clicks must begin with a comma, as SIGN_IN does, because they are appended straight
        // after the checkout click.
        return inCart("id:cart_settle_accounts_but" + (LoginUserBase.hasLogin() ? "" : SIGN_IN) + clicks);
    }

    static final String SIGN_IN = ",id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button";

    /** The inventory's two products into the cart, to the cart, then the clicks given; answers the screen on top. */
    static Activity inCart(String clicks) {
        MallServer.start();
        // Emptying the server's cart makes each test start from the same two lines, whatever
        // earlier tests added.
        MallServer.data().cart().clear();
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        System.setProperty("start.extras", "id=501");
        // With clicks empty the property ends in a comma; String.split drops trailing empty
        // pieces, so no empty click runs.
        System.setProperty("start.click", "id:inventory_detail_cart1,id:inventory_detail_cart2,id:inventory_cart_click," + clicks);
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
            System.clearProperty("start.click");
        }
        // A click that finds no view makes StartApp print and stop without failing, so callers get
        // whatever screen was on top at that point.
        return StartApp.SHOWN.peek().get();
    }

    /** Whether the screen shows text (in a view that is shown). */
    public static boolean shows(Activity activity, String text) {
        return NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), text);
    }
}
