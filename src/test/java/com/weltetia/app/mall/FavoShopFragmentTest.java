/*
 * Adds one shop to the server's followed shops, opens the followed-shops tab after signing in,
 * long-presses the shop's row and confirms the unfollow dialog, then checks that both the page and
 * the followed list have dropped it. The finally block takes the shop out again so the shared
 * server data does not carry it into other tests, even when an assertion fails.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.personel.favourites.newfavourites.FavoListFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MallServer;

/**
 * The personal tab's 店铺关注 opens the favourites' shops tab, which lists the followed shops from the stand-in server;
 * a long press on one and 取消关注 stops following it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoShopFragmentTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void listsTheFollowedShopsAndUnfollowsOne() {
        MallServer.start();
        JSONArray followed = MallServer.data().followedShops();
        followed.add("1502");
        try {
            System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                    + "id:login_input_password=test123,id:login_comfirm_button,text:店铺关注,wait:2000");
            System.setProperty("start.qualifiers", "h2400dp");
            new StartApp().start();
            Activity shown = StartApp.SHOWN.peek().get();
            assertEquals(FavoListFragmentActivity.class, shown.getClass());
            View screen = shown.getWindow().getDecorView();
            assertTrue(NewFillOrderActivityTest.hasText(screen, "声音小铺"));

            ListView shops = (ListView) StartApp.find(screen, "id:shops_listview");
            // ListView positions count header views first, so the first data row sits at the
            // position equal to the header count; with one header, row is 1 and the long press
            // goes to position 1.
            int row = shops.getHeaderViewsCount();
            shops.getOnItemLongClickListener().onItemLongClick(shops, shops.getChildAt(row), row, row);
            StartApp.idle();
            // The long press opens a dialog, and its confirm button sends the unfollow.
            ShadowDialog.getLatestDialog().findViewById(R.id.favo_unfollow_confirm).performClick();
            StartApp.idle();
            assertFalse(NewFillOrderActivityTest.hasText(screen, "声音小铺"));
            assertFalse(followed.contains("1502"));
        } finally {
            followed.remove("1502");
        }
    }
}
