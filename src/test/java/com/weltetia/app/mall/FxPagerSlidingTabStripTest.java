/*
 * Drives the discovery tab of the started app after a one-tap click script. The test finds the
 * view pager and the category tab strip, then puts a red dot on the third tab. It taps that tab
 * and then 数码, checking the pager's current item, the dot and the articles listed. The qualifier
 * gives the test a tall screen.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.view.widget.DiscoveryPagerSlidingTabStrip;
import com.weltetia.app.mall.faxianV2.view.widget.FxPagerSlidingTabStrip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The discovery tab's category tabs: a tap turns the pager to that category's articles and clears the tab's red dot;
 * turning back to a category lists all of its articles again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class FxPagerSlidingTabStripTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void tabShowsItsCategoryAndClearsItsRedDotAndBackShowsAllArticles() {
        System.setProperty("start.click", "id:0x2");
        new StartApp().start();
        View screen = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        ViewPager pager = (ViewPager) StartApp.find(screen, "id:viewpager");
        // Before its tab is chosen, the 美食 page's article is not in the pager.
        assertFalse("美食's article waits for its tab", NewFillOrderActivityTest.hasText(pager, "一杯好茶"));
        DiscoveryPagerSlidingTabStrip tabs = (DiscoveryPagerSlidingTabStrip) StartApp.find(screen, "id:tablayout");
        // The inner tab layout's grandparent is the outer FxPagerSlidingTabStrip, which is the
        // view that has showRedDot.
        FxPagerSlidingTabStrip strip = (FxPagerSlidingTabStrip) tabs.getParent().getParent();
        // The tab's label is the first child of its tab view, and tab index 2 matches pager item
        // 2, checked after the tap.
        TextView food = (TextView) ((ViewGroup) tabs.getTabsContainer().getChildAt(2)).getChildAt(0);
        assertEquals("美食", food.getText().toString());
        // The dot is checked as compound drawable index 2, which is the right-hand drawable in the
        // order left, top, right, bottom.
        strip.showRedDot(2);
        assertNotNull("the red dot on the tab's text", food.getCompoundDrawables()[2]);
        StartApp.find(screen, "text:美食").performClick();
        StartApp.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue("美食's article", NewFillOrderActivityTest.hasText(pager, "一杯好茶"));
        // After the tap, the right-hand drawable is null again.
        assertNull("the dot cleared", food.getCompoundDrawables()[2]);
        // back on 数码, its page (made anew) lists each of its articles again
        StartApp.find(screen, "text:数码").performClick();
        StartApp.idle();
        // Tab 0, 数码, brings the pager back to item 0.
        assertEquals(0, pager.getCurrentItem());
        assertTrue("数码's newer article", NewFillOrderActivityTest.hasText(pager, "新手机上手体验"));
        assertTrue("and its older one", NewFillOrderActivityTest.hasText(pager, "蓝牙耳机怎么选"));
    }
}
