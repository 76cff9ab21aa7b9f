/*
 * Drives the app from home through a search for the word G to the 查看更多 link under the recommended
 * activity, then checks that the screen it ends on is the recommended-activity list with exactly
 * two entries in a fixed order.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.weltetia.app.mall.product.ProductListRecommendActivity;
import com.weltetia.common.entity.RecommendSearchActivityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 查看更多 under a search's recommended activity lists the activities of the searched word. */
@RunWith(RobolectricTestRunner.class)
public class ProductListRecommendActivityTest {

    /**
     * Clears the click script after the test so that a later test in the same JVM does not replay
     * it when it starts the app.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void moreUnderTheRecommendedActivityListsTheActivitiesOfTheWord() {
        System.setProperty("start.click", "id:home_title_search,id:search_text=G,id:search_btn,text:查看更多");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductListRecommendActivity.class, shown.getClass());
        ListView list = (ListView) shown.findViewById(R.id.product_list_recommend_list);
        assertEquals("the phones' and the teas' activities", 2, list.getAdapter().getCount());
        assertEquals("新品上市", ((RecommendSearchActivityInfo) list.getAdapter().getItem(0)).title);
        assertEquals("冬日暖茶", ((RecommendSearchActivityInfo) list.getAdapter().getItem(1)).title);
    }
}
