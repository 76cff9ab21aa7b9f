package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaNewLiangfanFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The empty cart offers the flash sale; it opens on the running slot with that slot's products; its title icon pops
 * up the categories; none of its three tabs shows its retry button once loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void emptyCartOpensTheFlashSaleWithItsProducts() {
        MallServer.start();
        MallServer.data().cart().clear();
        System.setProperty("start.click", "id:0x3,id:cart_empty_model_left");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaActivity.class, shown.getClass());
        View screen = shown.getWindow().getDecorView();
        // slots of two hours from midnight: slot s sells the data set's products i with i % 3 == s % 3,
        // at (70 + 5 * (i % 3))% of jdPrice; the first of them is i = s % 3
        int slot = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 2;
        JSONArray products = MallServer.data().products();
        JSONObject first = products.getJSONObject(slot % 3);
        String flashPrice = new BigDecimal(first.getString("jdPrice")).multiply(BigDecimal.valueOf(70 + 5 * (slot % 3)))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
        View row = StartApp.find(screen, "text:" + first.getString("wname"));
        assertNotNull("the slot's first product", row);
        assertEquals("at its flash price", "¥" + flashPrice,
                ((TextView) StartApp.find(row, "id:tv_miaosha_item_miaosha_price")).getText().toString());
        StartApp.find(screen, "id:id_title_miaosha_category_iv").performClick();
        StartApp.idle();
        assertTrue("the title icon's pop-up lists the server's categories",
                NewFillOrderActivityTest.hasText(StartApp.shownPopup().getContentView(), "食品饮料"));
        StartApp.shownPopup().dismiss();
        for (String tab : new String[] {"id:0x2", "id:0x3", "id:0x1"}) {
            StartApp.find(screen, tab).performClick();
            StartApp.idle();
            assertFalse("the retry button stays in the hidden error view of " + tab,
                    NewFillOrderActivityTest.hasText(screen, "loading error but"));
        }
    }

    @Test
    public void discountGroupOpensOnTheCategoryItIsGiven() {
        MallServer.start();
        new StartApp().start();
        // category 2 is the second of the server's categories
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", MiaoShaNewLiangfanFragment.class.getName())
                .putExtra("id", 2);
        Activity shown = StartApp.launch(intent);
        StartApp.idle();
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.id_miaosha_liangfan_vp)).getCurrentItem());
    }
}
