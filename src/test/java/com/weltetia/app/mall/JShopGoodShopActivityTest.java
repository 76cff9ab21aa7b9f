/*
 * Both tests start a jshop screen through StartApp with a click script, then check the page that
 * the ViewPager shows at that moment. currentPage narrows the search to that fragment's view,
 * because a ViewPager keeps neighbouring pages in the hierarchy too. The absence of 数码自营店
 * therefore speaks only of the chosen tab. @After clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * The followed-shops page without followed shops opens the good-shop page: a tab per shop category,
 * and the chosen category's tab lists only its shops.
 */
@RunWith(RobolectricTestRunner.class)
public class JShopGoodShopActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void aCategoryTabListsItsShops() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopMineActivity");
        // The tip button on the empty followed-shops page leads to the good-shop page, and text:图书
        // then picks that category's tab.
        System.setProperty("start.click", "id:jd_tip_button,text:图书");
        new StartApp().start();
        android.app.Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(JShopGoodShopActivity.class, shown.getClass());
        assertTrue("the books shop", NewFillOrderActivityTest.hasText(currentPage(shown), "图书自营店"));
        assertFalse("no phone shop", NewFillOrderActivityTest.hasText(currentPage(shown), "数码自营店"));
    }

    /** Signing in from the list's login prompt loads the pages again, and they still list their shops. */
    @Test
    public void thePagesListTheirShopsAgainAfterSignIn() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopGoodShopActivity");
        // The sign-in steps begin at the list's login button; afterwards the good-shop page must
        // be back on top and its current page filled again.
        System.setProperty("start.click", "id:jshop_login_btn,id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        android.app.Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(JShopGoodShopActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(currentPage(shown), "数码自营店"));
    }

    static View currentPage(android.app.Activity shown) {
        ViewPager pager = shown.findViewById(R.id.view_pager);
        // Takes the fragment at the pager's current index from the adapter and returns its root
        // view.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
    }
}
