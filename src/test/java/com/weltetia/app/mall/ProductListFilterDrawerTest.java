package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The product list's filter drawer: a brand checked lists that brand's products alone, and each box of the drawer
 * narrows the list to the products that the data set has in stock (仅看有货) or that the platform's own shops sell
 * (货到付款, 京东配送). The screen is tall enough to lay out every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ProductListFilterDrawerTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void filterDrawerNarrowsByBrand() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=耳机,id:search_btn,"
                + "id:titleRightButton,text:Lumo,id:filter_bottom_confirm");
        new StartApp().start();
        View list = StartApp.SHOWN.peek().get().findViewById(R.id.product_list);
        assertTrue("the brand's earphones", NewFillOrderActivityTest.hasText(list, "有线耳机 C1"));
        assertFalse("another brand's", NewFillOrderActivityTest.hasText(list, "蓝牙耳机 B2"));
    }

    /** The prices of the data set's products named with the word that pass the filter. */
    static TreeSet<String> expected(String word, Predicate<JSONObject> passes) {
        TreeSet<String> prices = new TreeSet<>();
        JSONArray products = MallServer.data().products();
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getString("wname").contains(word) && passes.test(p)) {
                prices.add("¥" + p.getString("jdPrice"));
            }
        }
        return prices;
    }

    /** The prices of the rows that the list shows. */
    static TreeSet<String> shown(View list) {
        List<View> views = new ArrayList<>();
        StartApp.collect(list, views);
        TreeSet<String> prices = new TreeSet<>();
        for (View view : views) {
            if ("product_item_jdPrice".equals(StartApp.idName(view))) {
                prices.add(((TextView) view).getText().toString());
            }
        }
        return prices;
    }

    /** Opens the drawer, taps the boxes (each inside its row) and confirms; the list reloads with what the server sends. */
    static void filter(View list, TreeSet<String> wanted, String... boxes) {
        StartApp.find(list.getRootView(), "id:titleRightButton").performClick();
        StartApp.idle();
        for (String box : boxes) {
            StartApp.find(list.getRootView(), box).performClick();
            StartApp.idle();
        }
        StartApp.find(list.getRootView(), "id:filter_bottom_confirm").performClick();
        for (int i = 0; i < 100 && !shown(list).equals(wanted); i++) {
            StartApp.idle();
        }
        assertEquals(wanted, shown(list));
    }

    @Test
    public void eachBoxNarrowsTheListToItsProducts() throws Exception {
        // the search page that the home title opens (the test above goes through the home screen)
        System.setProperty("start.activity", ".searchRefactor.view.Activity.SearchActivity");
        System.setProperty("start.click", "id:search_text=小说,id:search_btn");
        new StartApp().start();
        View list = StartApp.SHOWN.peek().get().findViewById(R.id.product_list);
        JSONArray shops = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/stubserver/mall-data.json")),
                StandardCharsets.UTF_8)).getJSONArray("shops");
        Predicate<JSONObject> selfRun = p -> {
            for (int i = 0; i < shops.size(); i++) {
                if (p.getString("venderId").equals(shops.getJSONObject(i).getString("venderId"))) {
                    return !shops.getJSONObject(i).getBooleanValue("isPop");
                }
            }
            return false;
        };
        String cod = "id:filter_option_container_first_line>text:货到付款";
        String stock = "id:filter_option_container_second_line>text:仅看有货";
        String delivery = "id:filter_option_container_first_line>text:京东配送";
        filter(list, expected("小说", selfRun), cod);
        filter(list, expected("小说", p -> p.getIntValue("stock") > 0), cod, stock);
        filter(list, expected("小说", selfRun), stock, delivery);
    }
}
