package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.sample.jshop.JshopProductCategoryActivity;
import com.weltetia.common.sample.jshop.JshopProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's product list, opened from the shop's 商品分类 menu: its 价格 tab sorts the category's wares by price, high
 * first on the second tap, and its 分类 button opens the shop's categories.
 */
@RunWith(RobolectricTestRunner.class)
public class JshopProductListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void listsACategorySortedByPrice() {
        Activity categories = JshopSearchListActivityTest.start(",text:商品分类,text:手机,wait:1000,text:价格,text:价格,text:分类");
        View list = JshopSearchListActivityTest.shown(JshopProductListActivity.class).getWindow().getDecorView();
        assertEquals(List.of("智能手机 X1 128G 白色", "智能手机 X1 64G 黑色"), names(list, new ArrayList<>()));
        // its 分类 opens the shop's categories
        assertEquals(JshopProductCategoryActivity.class, categories.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(categories.getWindow().getDecorView(), "耳机"));
    }

    /** The product names of the list's rows, top to bottom. */
    static List<String> names(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == R.id.product_item_name) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
