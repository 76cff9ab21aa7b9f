package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.utils.JDReminderUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
        new StartApp().start();
        List<Long> reminded = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
        assertEquals(2, reminded.size());
        JSONArray products = MallServer.data().products();
        int index = 0;
        while (!products.getJSONObject(index).getString("wareId").equals(String.valueOf(reminded.get(0)))) {
            index++;
        }
        JSONObject product = products.getJSONObject(index);
        // the flash price: (70 + 5 * (i % 3))% of jdPrice for the data set's product i
        String flashPrice = new BigDecimal(product.getString("jdPrice"))
                .multiply(BigDecimal.valueOf(70 + 5 * (index % 3))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
        ViewGroup list = (ViewGroup) StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:ll_products");
        assertTrue(NewFillOrderActivityTest.hasText(list, product.getString("wname")));
        assertTrue("its flash price", NewFillOrderActivityTest.hasText(list, "¥" + flashPrice));
        assertTrue("its price", NewFillOrderActivityTest.hasText(list, "¥" + product.getString("jdPrice")));
        assertTrue("its reminded state", NewFillOrderActivityTest.hasText(list, list.getContext().getString(R.string.limit_buy_already_setclock)));
        // the slot (products i with the same i % 3) lists its two reminded products, one under the other, and no other
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        for (int i = index % 3; i < products.size(); i += 3) {
            JSONObject other = products.getJSONObject(i);
            assertEquals(other.getString("wname"), reminded.contains(Long.valueOf(other.getString("wareId"))),
                    NewFillOrderActivityTest.hasText(list, other.getString("wname")));
        }
        assertFalse("the retry button stays in the hidden error tip", StartApp.SHOWN.peek().get().findViewById(R.id.loading_error_but).isShown());
    }
}
