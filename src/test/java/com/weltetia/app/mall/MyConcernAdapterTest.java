package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

import stubserver.MallServer;

/** A reminder set in the flash sale's list is listed under the title's my-reminders icon with its product's prices, and no retry button over them. */
@RunWith(RobolectricTestRunner.class)
public class MyConcernAdapterTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void remindersListTheRemindedProductWithItsPrices() {
        System.setProperty("start.uri", "jingdong://miaosha");
        System.setProperty("start.click", "text:limit buy set clock,id:id_title_more_iv");
        new StartApp().start();
        List<Long> reminded = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
        assertEquals(1, reminded.size());
        JSONArray products = MallServer.data().products();
        int index = 0;
        while (!products.getJSONObject(index).getString("wareId").equals(String.valueOf(reminded.get(0)))) {
            index++;
        }
        JSONObject product = products.getJSONObject(index);
        // the flash price: (70 + 5 * (i % 3))% of jdPrice for the data set's product i
        String flashPrice = new BigDecimal(product.getString("jdPrice"))
                .multiply(BigDecimal.valueOf(70 + 5 * (index % 3))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
        View list = StartApp.find(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "id:ll_products");
        assertTrue(NewFillOrderActivityTest.hasText(list, product.getString("wname")));
        assertTrue("its flash price", NewFillOrderActivityTest.hasText(list, "¥" + flashPrice));
        assertTrue("its price", NewFillOrderActivityTest.hasText(list, "¥" + product.getString("jdPrice")));
        assertTrue("its reminded state", NewFillOrderActivityTest.hasText(list, list.getContext().getString(R.string.limit_buy_already_setclock)));
        assertFalse("the retry button stays in the hidden error tip", StartApp.SHOWN.peek().get().findViewById(R.id.loading_error_but).isShown());
    }
}
