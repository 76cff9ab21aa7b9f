/*
 * Opens the personal tab's 返修/退换 entry by handing StartApp a click script through system
 * properties and checks the page that ends up on top. The script signs in with the test account
 * first, so the page must fetch its link through genToken before loading it. findWebView then
 * walks the window's view tree to reach the page's WebView, and the Robolectric shadow reports
 * which URL it loaded last.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal tab's 返修/退换 entry opens its M page; signed in, the page asks genToken for its link first and then
 * loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackExchangeWebTest {

    /**
     * The properties are JVM-wide, so they are cleared after each test to keep this click script
     * out of later tests.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void backExchangeEntryLoadsItsPage() {
        // The sign-in steps come before the entry is tapped because only a signed-in page asks
        // genToken for its link; wait:2000 is the last step, after that tap.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:返修/退换,wait:2000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(WebActivity.class, page.getClass());
        WebView web = findWebView(page.getWindow().getDecorView());
        // getLastLoadedUrl reports only the final load, so this checks the link that was loaded
        // after the token step.
        assertEquals("https://tuihuan.shop.example/afs/orders", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first, parent before children and children in index order, returning the first WebView
     * met; null when the tree holds none. CashierDeskActivityTest reuses it.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
