package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * An inventory's cart button puts its product into the cart, and the cart button shows it there; its author's follow is
 * the signed-in user's, counted among the users who follow the author.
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
    public void cartButtonPutsTheProductIntoTheCart() {
        MallServer.start();
        MallServer.data().cart().clear();
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        System.setProperty("start.extras", "id=501");
        System.setProperty("start.click", "id:inventory_detail_cart1,id:inventory_cart_click");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ShoppingCartNewActivity.class, shown.getClass());
        assertTrue("the inventory's first product is in the cart", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "智能手机 X1 64G 黑色"));
    }

    @Test
    public void anAuthorFollowedAfterSignInIsFollowedOnHisOtherInventories() {
        MallServer.start();
        System.setProperty("start.qualifiers", "h2400dp");
        // sign in, the discovery tab's follow list, its first author's first inventory (501), follow, then the same
        // author's other inventory from the page's more list
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview" + ShoppingCartNewActivityTest.SIGN_IN
                + ",id:0x2,id:left,id:rl_list_item_one,id:inventory_detail_follow,text:蓝牙耳机怎么选");
        new StartApp().start();
        Activity other = StartApp.SHOWN.peek().get();
        assertEquals("蓝牙耳机怎么选", ((TextView) other.findViewById(R.id.inventory_detail_title)).getText().toString());
        assertEquals("已关注", ((TextView) other.findViewById(R.id.inventory_detail_follow)).getText().toString());
        // the author's other followers in the data set, and this user
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        int followers = root.getJSONObject("authorFollowers").getJSONArray("数码小编").size() + 1;
        assertTrue(((TextView) other.findViewById(R.id.inventory_detail_author_chengjiu_big)).getText().toString()
                .startsWith(followers + "人关注"));
    }
}
