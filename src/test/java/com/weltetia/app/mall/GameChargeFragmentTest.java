/*
 * Tests game charging in two ways. One test runs the charge page's click script to pick a game
 * card, type an account and submit, then reads the orders kept by the stub server. The others
 * launch the coupon page directly with coupon JSON in its extras, tap rows, confirm and read the
 * result intent. The @After method clears the click script and the key setting, and empties
 * StartApp.SHOWN so no earlier test's activity stays on its stack.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.game.GameChargeCouponActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A game card picked from the game list is charged to the account typed in its form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class GameChargeFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        // The key setting is read as a system property with the 'jd.' prefix. It is set only by
        // the charge test and cleared here after every test.
        System.clearProperty("jd." + ChargeUtils.DES_KEY_SETTING);
        StartApp.SHOWN.clear();
    }

    @Test
    public void gameCardPickedFromTheGameListIsCharged() {
        System.setProperty("jd." + ChargeUtils.DES_KEY_SETTING, "charge-test-key");
        // the picker opens from the game row; its first hot game is picked
        PhoneChargeActivityTest.charge("text:QQ&点卡,id:lib_game_charge_game_rb,id:lib_game_charge_item_1,id:btn1,id:btn1,"
                + "id:lib_game_charge_input_qq=player01,id:submit_order");
        // The first matching order's providerName starts with the picked card's name, and its
        // account is the one typed into the form.
        assertTrue(PhoneChargeActivityTest.orders("35", "providerName").get(0).startsWith("providerName=梦幻西游点卡 15元直充"));
        assertEquals("account=player01", PhoneChargeActivityTest.orders("35", "account").get(0));
    }

    @Test
    public void couponRowTappedIsTheCouponChosen() {
        // the coupon page as the game charge page's coupon entry opens it (the data set has no charge coupons)
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putExtra("dxqInfos", "[{\"id\":\"c1\",\"couponType\":0,\"discount\":5}]").putExtra("couponids", ""));
        ((ListView) page.findViewById(R.id.coupon_can_use_lv)).getChildAt(0).performClick();
        // Confirm returns the chosen ids in couponNums, each followed by a comma, as in "c1,".
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        assertEquals("c1,", shadowOf(page).getResultIntent().getStringExtra("couponNums"));
    }

    @Test
    public void couponOfTwentyNineFenTakesTwentyNineFen() {
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putExtra("dxqInfos", "[{\"id\":\"c1\",\"couponType\":0,\"discount\":0.29}]").putExtra("couponids", ""));
        ((ListView) page.findViewById(R.id.coupon_can_use_lv)).getChildAt(0).performClick();
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        // A 0.29 discount comes back as 29 hundredths. Since 0.29 × 100 in double is 28.999…, this
        // expects the total to be rounded rather than truncated to 28.
        assertEquals(29, shadowOf(page).getResultIntent().getIntExtra("couponTotalDiscount", -1));
    }

    @Test
    public void singleSelectKeepsOnlyTheLastCouponChecked() {
        // the card page's coupon entry: one coupon an order, none chosen before
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putExtra("card.json", "{\"isSingleSelect\":\"true\",\"dxqInfos\":[{\"id\":\"c1\",\"couponType\":0,\"discount\":5},"
                        + "{\"id\":\"c2\",\"couponType\":0,\"discount\":3}]}"));
        // With isSingleSelect "true" in card.json, tapping c2 after c1 leaves only c2 checked. The
        // result is "c2," and a total of 3 × 100 = 300.
        ListView list = (ListView) page.findViewById(R.id.coupon_can_use_lv);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        Intent chosen = shadowOf(page).getResultIntent();
        assertEquals("c2,", chosen.getStringExtra("couponNums"));
        assertEquals(300, chosen.getIntExtra("couponTotalDiscount", -1));
    }
}
