package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.babel.view.view.multi.BabelMultiSlidingTab;
import com.weltetia.common.babel.view.view.multi.BabelMultiSlidingView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page 9002's sliding multi floor (multiModuleSideslipTab): a tab a category, a tab click turns the pager to its category's products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h16000dp") // the floor ends page 9002
public class BabelSlidingFloorTest {

    @After
    public void clearStart() {
        new BabelActivityTest().clearStart();
    }

    @Test
    public void aTabShowsItsCategorysProducts() {
        Activity shown = BabelActivityTest.start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        BabelMultiSlidingView floor = null;
        for (View view : views) {
            if (view instanceof BabelMultiSlidingView) {
                floor = (BabelMultiSlidingView) view;
            }
        }
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "智能手机 X1 64G 黑色", 1);
        BabelMultiFloorTest.click(floor, BabelMultiSlidingTab.class, "图书");
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "长篇小说 山河", 1);
        assertEquals(0, BabelMultiFloorTest.count(floor.getCurrent(), "智能手机 X1 64G 黑色"));
    }

    /** A page asks its tab's next page (getBabelProductPaged's pageNum) when its list shows its last rows; the last page is totalPageNum's. */
    @Test
    public void aPageLoadsItsNextPageAtItsEnd() {
        Activity shown = BabelActivityTest.start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(shown.getWindow().getDecorView(), views);
        BabelMultiSlidingView floor = null;
        for (View view : views) {
            if (view instanceof BabelMultiSlidingView) {
                floor = (BabelMultiSlidingView) view;
            }
        }
        // 手机数码 has four products, two a page: the second page follows the first in the list
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "蓝牙耳机 B2", 1);
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "智能手机 X1 64G 黑色", 1);
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "有线耳机 C1", 1);
    }
}
