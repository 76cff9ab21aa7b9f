package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * An inventory's author's follow is the signed-in user's, counted among the users who follow the author (its cart
 * button: InventoryCartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryDetailActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void anAuthorFollowedAfterSignInIsFollowedOnHisOtherInventories() {
        MallServer.start();
        System.setProperty("start.qualifiers", "h2400dp");
        // sign in, the discovery tab's follow list, its first author's first inventory (501), follow, then the same
        // author's other inventory from the page's more list
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview" + ShoppingCartNewActivityTest.SIGN_IN
                + ",id:0x2,id:left,id:rl_list_item_one,id:inventory_detail_follow,text:蓝牙耳机怎么选");
        JSONArray pins = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONObject("authorFollowers")
                .getJSONArray("数码小编");
        // the author's other followers in the data set, and this user
        int followers = pins.size() - (pins.contains("jd_test") ? 1 : 0) + 1;
        new StartApp().start();
        Activity other = StartApp.SHOWN.peek().get();
        assertEquals("蓝牙耳机怎么选", ((TextView) other.findViewById(R.id.inventory_detail_title)).getText().toString());
        assertEquals("已关注", ((TextView) other.findViewById(R.id.inventory_detail_follow)).getText().toString());
        assertTrue(((TextView) other.findViewById(R.id.inventory_detail_author_chengjiu_big)).getText().toString()
                .startsWith(followers + "人关注"));
    }

    @Test
    public void thePageReusedForAnotherInventoryShowsItsMoreList() {
        MallServer.start();
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        // the only inventory of its type: nothing more to show
        System.setProperty("start.extras", "id=503");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(View.GONE, page.findViewById(R.id.ll_more_inventory).getVisibility());
        StartApp.SHOWN.peek().newIntent(new Intent(page, page.getClass()).putExtra("id", "501"));
        StartApp.idle();
        assertEquals("新手机上手体验", ((TextView) page.findViewById(R.id.inventory_detail_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_more_inventory).getVisibility());
    }
}
