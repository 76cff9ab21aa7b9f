/*
 * Builds Product objects from small JSON wares and checks how the JD price is formatted.
 * getJdPrice gives two decimals and getJdPriceWithOutZero drops trailing zeros. When jdPrice is
 * absent or zero, getJdPrice gives the no-price text instead.
 */
package com.weltetia.common.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductTest {

    private static Product ware(String json) throws Exception {
        // Every ware here is built with 0 as the second argument.
        return new Product(new JSONObjectProxy(new JSONObject(json)), 0);
    }

    @Test
    public void pricesShowTwoDecimalsOrWithoutTrailingZerosAndNoPriceWhenMissingOrZero() throws Exception {
        Product half = ware("{wareId:'1001', wname:'X1', jdPrice:12.5}");
        // The number 12.5 is padded to two places.
        assertEquals("12.50", half.getJdPrice());
        assertEquals("12.5", half.getJdPriceWithOutZero());

        // A string price is read too; 100.00 loses both zeros and the point.
        assertEquals("100", ware("{wareId:'1002', jdPrice:'100.00'}").getJdPriceWithOutZero());

        assertEquals("暂无报价", ware("{wareId:'1003'}").getJdPrice());
        // A zero price counts as no price, the same as a missing one.
        assertEquals("暂无报价", ware("{wareId:'1004', jdPrice:'0.00'}").getJdPrice());
    }
}
