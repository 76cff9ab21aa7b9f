package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/**
 * A shop's product list from its deep link: a category from the category page, then sorted by price, high first on the
 * second tap; its rows show no promotion icon that the list does not set.
 */
@RunWith(RobolectricTestRunner.class)
public class JshopProductListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void listsACategorySortedByPrice() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://jshopproductlist");
        System.setProperty("start.extras", "shopId=1501");
        System.setProperty("start.click", "id:jshop_cate_button,text:手机,id:jshop_sort_button_price,id:jshop_sort_button_price");
        new StartApp().start();
        View list = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        List<String> names = names(list, new ArrayList<>());
        assertEquals(List.of("智能手机 X1 128G 白色", "智能手机 X1 64G 黑色"), names);
        // this list's kind sets no promotion icons: none shows
        for (String icon : new String[] {"jiang_icon", "zeng_icon", "vip_icon", "dou_icon", "quan_icon", "one_hour_come"}) {
            assertNull(icon, StartApp.find(list, "id:product_item_list_" + icon));
        }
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
