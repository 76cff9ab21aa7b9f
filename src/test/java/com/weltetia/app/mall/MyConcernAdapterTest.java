package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** Reminders set in the flash sale's list are listed under the title's my-reminders icon, each in its slot with its product's prices, and no retry button over them. */
@RunWith(RobolectricTestRunner.class)
public class MyConcernAdapterTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    @Config(qualifiers = "h2400dp") // two of the slot's rows on the screen
    public void remindersListTheRemindedProductsWithTheirPrices() {
        System.setProperty("start.uri", "jingdong://miaosha");
        System.setProperty("start.click", "text:limit buy set clock,text:limit buy set clock,id:id_title_more_iv");
        long now = System.currentTimeMillis();
        new StartApp().start();
        // the list's second page is the next two-hour slot, which sells the data set's products i with i % 3 == its slot
        // of the day % 3, in the data set's order; the two clicks set the reminders of its first two
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now);
        next.set(Calendar.HOUR_OF_DAY, next.get(Calendar.HOUR_OF_DAY) / 2 * 2);
        next.set(Calendar.MINUTE, 0);
        next.add(Calendar.HOUR_OF_DAY, 2);
        JSONArray products = MallServer.data().products();
        int slot = next.get(Calendar.HOUR_OF_DAY) / 2 % 3;
        List<String> reminded = new ArrayList<>();
        for (int i = slot; reminded.size() < 2; i += 3) {
            reminded.add(products.getJSONObject(i).getString("wareId"));
        }
        ViewGroup list = (ViewGroup) StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:ll_products");
        for (int row = 0; row < 2; row++) {
            // each row holds its reminded product, in the data set's order
            JSONObject product = products.getJSONObject(slot + 3 * row);
            ViewGroup item = (ViewGroup) list.getChildAt(row);
            // the flash price: (70 + 5 * (i % 3))% of jdPrice for the data set's product i
            String flashPrice = new BigDecimal(product.getString("jdPrice"))
                    .multiply(BigDecimal.valueOf(70 + 5 * slot)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
            assertTrue(NewFillOrderActivityTest.hasText(item, product.getString("wname")));
            assertTrue("its flash price", NewFillOrderActivityTest.hasText(item, "¥" + flashPrice));
            assertTrue("its price", NewFillOrderActivityTest.hasText(item, "¥" + product.getString("jdPrice")));
            assertTrue("its reminded state", NewFillOrderActivityTest.hasText(item, list.getContext().getString(R.string.limit_buy_already_setclock)));
        }
        // the next slot, under its start time, lists its two reminded products, one under the other, and no other
        assertTrue(NewFillOrderActivityTest.hasText((ViewGroup) list.getParent(), new SimpleDateFormat("HH:mm").format(next.getTime())));
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        for (int i = slot; i < products.size(); i += 3) {
            JSONObject other = products.getJSONObject(i);
            assertEquals(other.getString("wname"), reminded.contains(other.getString("wareId")),
                    NewFillOrderActivityTest.hasText(list, other.getString("wname")));
        }
        assertFalse("the retry button stays in the hidden error tip", StartApp.SHOWN.peek().get().findViewById(R.id.loading_error_but).isShown());
    }
}
