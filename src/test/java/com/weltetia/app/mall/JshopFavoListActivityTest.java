/*
 * start, shared by all three tests, starts MallServer and JshopFavoListActivity with a click
 * script. That script is prefixed by SIGN_IN only when no user is signed in, and start returns the
 * window's decor view. The shop tests change MallServer's followedShops array in place and remove
 * shop 1502 in finally, so the data stays as other tests expect it. @After clears the start
 * properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.JshopFavoListActivity;
import com.weltetia.common.sample.jshop.utils.FavHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MallServer;

/**
 * The older favourites page, signed in: the followed products, kept to one category by the drawer's filter; the
 * followed shops' tab, where a long press and 取消关注 stop following a shop, and which loads again when a shop was
 * followed elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class JshopFavoListActivityTest {

    /**
     * Ends in a wait and a trailing comma, so the caller's steps can be appended directly after
     * it.
     */
    static final String SIGN_IN = "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,"
            + "wait:2000,";

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    static View start(String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.JshopFavoListActivity");
        // The test JVM keeps the user of an earlier test signed in, as the app's process does.
        System.setProperty("start.click", (LoginUserBase.hasLogin() ? "" : SIGN_IN) + clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get().getWindow().getDecorView();
    }

    @Test
    public void listsTheFollowedProductsAndFiltersByCategory() {
        // right_text opens the filter drawer, then the script picks 耳机 and applies it; the waits
        // give each load time to finish.
        View screen = start("id:right_text,wait:1000,text:耳机,id:apply_button,wait:2000");
        assertTrue(NewFillOrderActivityTest.hasText(screen, "蓝牙耳机 B2"));
        assertFalse("another category's product is filtered out",
                NewFillOrderActivityTest.hasText(screen, "智能手机 X1 64G 黑色"));
    }

    @Test
    public void listsTheFollowedShopsAndUnfollowsOne() {
        MallServer.start();
        JSONArray followed = MallServer.data().followedShops();
        // Follows shop 1502 on the server before the screen loads, so the followed shops' tab
        // lists 声音小铺.
        followed.add("1502");
        try {
            View screen = start("id:tab_follow_shop,wait:2000");
            assertTrue(StartApp.SHOWN.peek().get() instanceof JshopFavoListActivity);
            assertTrue(NewFillOrderActivityTest.hasText(screen, "声音小铺"));
            ListView shops = (ListView) StartApp.find(screen, "id:follow_shop_list");
            // Calls the list's long-press listener directly on the first row, at position 0 with
            // id 0.
            shops.getOnItemLongClickListener().onItemLongClick(shops, shops.getChildAt(0), 0, 0);
            StartApp.idle();
            // android.R.id.button1 is the dialog's positive button, which confirms 取消关注.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            StartApp.idle();
            assertFalse(NewFillOrderActivityTest.hasText(screen, "声音小铺"));
            assertTrue(NewFillOrderActivityTest.hasText(screen, "您还没有关注过任何店铺！何不去逛逛~"));
            // followed is the server's live array, so the unfollow request has to have removed
            // 1502 from it.
            assertFalse(followed.contains("1502"));
        } finally {
            // Also runs after a failed assertion; it changes nothing when the unfollow already
            // removed the id.
            followed.remove("1502");
        }
    }

    @Test
    public void loadsTheShopsAgainAfterAFollowElsewhere() {
        View screen = start("id:tab_follow_shop,wait:2000");
        assertFalse(NewFillOrderActivityTest.hasText(screen, "声音小铺"));
        try {
            // Follows 1502 through FavHelper, outside the shop tab, while the tab is showing.
            new FavHelper((JshopFavoListActivity) StartApp.SHOWN.peek().get(), false).follow(null, true, "1502", null);
            StartApp.idle();
            // Pausing and resuming the activity lets it load the shops again, so the new follow
            // appears without reopening the screen.
            StartApp.SHOWN.peek().pause().resume();
            StartApp.idle();
            assertTrue(NewFillOrderActivityTest.hasText(screen, "声音小铺"));
        } finally {
            MallServer.data().followedShops().remove("1502");
        }
    }
}
