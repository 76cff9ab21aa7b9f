package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.miaosha.activity.MiaoShaNewBrandInnerActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The flash sale's brand tab lists the brand sales; a brand's row opens its page with its goods. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaNewBrandInnerActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void brandRowOpensTheBrandsGoods() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaActivity");
        System.setProperty("start.click", "id:0x2,id:miaosha_brand_brandImage");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaNewBrandInnerActivity.class, shown.getClass());
        assertTrue("a product of the data set is listed", MiaoShaSoldOutActivityTest.listsAProduct(shown));
    }

    @Test
    public void brandTabListsTheBrandsWithoutItsRetryButton() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaActivity");
        System.setProperty("start.click", "id:0x2");
        new StartApp().start();
        Activity tab = StartApp.SHOWN.peek().get();
        com.alibaba.fastjson.JSONArray products = MallServer.data().products();
        boolean listed = false;
        for (int i = 0; i < products.size() && !listed; i++) { // a brand's row shows its wares' prices before the sale
            listed = NewFillOrderActivityTest.hasText(tab.getWindow().getDecorView(),
                    "¥" + new java.math.BigDecimal(products.getJSONObject(i).getString("jdPrice")).stripTrailingZeros().toPlainString());
        }
        assertTrue("the brand tab lists the brands' wares", listed);
        android.view.View brandTab = (android.view.View) tab.findViewById(R.id.miaosha_brand_fragment_list).getParent();
        assertFalse("the retry button stays in the hidden error view", brandTab.findViewById(R.id.loading_error_but).isShown());
    }

    /**
     * The brand row of the data set's first shop (1501, the one whose coupon 8007 its brand page offers): in the
     * stand-in, shop k's sale runs daily from 8 + 2k to 20 + 2k o'clock, and the running sales of the six shops are
     * listed first, each group in the shops' order.
     */
    static int firstShopsBrandRow() {
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        int running = 0;
        for (int k = 1; k < 6; k++) {
            running += (hour - 8 - 2 * k + 24) % 24 < 12 ? 1 : 0;
        }
        return (hour - 8 + 24) % 24 < 12 ? 1 : 1 + running;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp")
    public void couponOfTheBrandIsTakenOnceSignedIn() {
        MallServer.start();
        int before = MallServer.data().coupons().size();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaActivity");
        System.setProperty("start.click", "id:0x2,id:miaosha_brand_brandImage#" + firstShopsBrandRow() + ",wait:1000,text:满500可用,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,wait:1000,text:满500可用");
        new StartApp().start();
        assertEquals(before + 1, MallServer.data().coupons().size());
        JSONObject taken = MallServer.data().coupons().getJSONObject(before);
        assertEquals("8007", taken.getString("batchId"));
        assertEquals("50", taken.getString("discount"));
    }
}
