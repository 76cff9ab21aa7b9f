/*
 * Drives page 9001's multi-module floor through its tabs and second tabs by searching the decor
 * view for text views, clicking inside the first view of a chosen class, and polling until a
 * product title appears an expected number of times. waitFor is the one synchronisation point: it
 * idles until the count matches, and the sliding floor test reuses these three helpers. The last
 * test builds a second-tab row by hand from a floor whose only tab has no second tabs.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.view.view.multi.BabelMultiSecondTabView;
import com.weltetia.common.babel.view.view.multi.BabelMultiTabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multi-module floor of page 9001: a tab shows its activity's module, a second tab its category's, and a tab keeps its second tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4800dp") // the floor sits below the lottery and load-input floors
public class BabelMultiFloorTest {

    @After
    public void clearStart() {
        // Delegates to BabelActivityTest's own cleanup so the properties its start uses are
        // cleared in one place.
        new BabelActivityTest().clearStart();
    }

    /**
     * Matches the trimmed text exactly, so padded labels count but a longer title that merely
     * contains the text does not.
     */
    static int count(View root, String text) {
        List<View> views = new ArrayList<>();
        StartApp.collect(root, views);
        int n = 0;
        for (View view : views) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Only the first view of the given class in collect's order is searched, and then the method
     * returns; if none exists nothing is clicked and the following waitFor fails.
     */
    static void click(View root, Class<?> scope, String text) {
        List<View> views = new ArrayList<>();
        StartApp.collect(root, views);
        for (View view : views) {
            if (scope.isInstance(view)) {
                StartApp.find(view, "text:" + text).performClick();
                return;
            }
        }
    }

    /**
     * Idles at most 100 rounds, stopping early once the count matches, then asserts once so a
     * timeout reports the text with the expected and actual counts.
     */
    static void waitFor(View root, String text, int count) {
        for (int i = 0; i < 100 && count(root, text) != count; i++) {
            StartApp.idle();
        }
        assertEquals(text, count, count(root, text));
    }

    @Test
    public void aTabShowsItsActivitysProducts() {
        Activity shown = BabelActivityTest.start("");
        View root = shown.getWindow().getDecorView();
        assertEquals(0, count(root, "绿茶 250g"));
        click(root, BabelMultiTabView.class, "冬日暖茶");
        waitFor(root, "绿茶 250g", 1);
    }

    @Test
    public void aSecondTabShowsItsCategoryAndItsTabKeepsIt() {
        Activity shown = BabelActivityTest.start("");
        View root = shown.getWindow().getDecorView();
        // The earphone title may already appear elsewhere on the page, so the baseline is counted
        // rather than assumed to be zero.
        int earphones = count(root, "蓝牙耳机 B2");
        click(root, BabelMultiSecondTabView.class, "耳机");
        waitFor(root, "蓝牙耳机 B2", earphones + 1);
        click(root, BabelMultiTabView.class, "冬日暖茶");
        waitFor(root, "绿茶 250g", 1);
        click(root, BabelMultiTabView.class, "新品上市");
        // Going back to the first tab removes the tea product again, which shows the tab switch
        // replaced the module's products.
        waitFor(root, "绿茶 250g", 0);
        // The earphone count is still one above the baseline, so the first tab kept the second tab
        // chosen before the switch.
        assertEquals(earphones + 1, count(root, "蓝牙耳机 B2"));
    }

    @Test
    public void aTabWithoutSecondTabsHidesTheSecondRow() {
        Activity shown = BabelActivityTest.start("");
        MultiFloorEntity floor = new MultiFloorEntity();
        // A single tab parsed from JSON with only a name, so it has no second tabs for the row to
        // show.
        floor.tabList = ProductTabEntity.toList(JDJSON.parseArray("[{name:'冬日暖茶'}]"), null, null);
        BabelMultiSecondTabView row = new BabelMultiSecondTabView(shown);
        row.initView("");
        row.update(floor);
        assertEquals(View.GONE, row.getVisibility());
    }
}
