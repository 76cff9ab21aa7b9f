package com.weltetia.common.entity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart's selection rules, on a cart reply as the server sends it (single skus and suits). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartResponseInfoTest {

    private CartResponseInfo info;

    @Before
    public void setUp() throws Exception {
        String reply = "{resultCode:0, resultMsg:'', cartInfo:{price:'70.00', rePrice:'0.00', vendors:["
                // shop 501: one selected, one not
                + "{venderId:'501', shopId:'501', shopName:'A', items:["
                + "  {id:'1', num:2, checkType:1, price:'10.00'},"
                + "  {id:'2', num:3, checkType:0, price:'5.00'}]},"
                // shop 502: a selected suit of 2 sets, each set 1 x sku 3 + 2 x sku 4 (an empty entry is skipped)
                + "{venderId:'502', shopName:'B', items:[null,"
                + "  {id:'s9', num:2, sType:'4', checkType:1, skus:["
                + "    {id:'3', num:1, checkType:1}, {id:'4', num:2, checkType:1}]}]},"
                // shop 503: an unselected suit and a selected sku
                + "{venderId:'503', shopName:'C', items:["
                + "  {id:'s8', num:1, sType:'4', checkType:0, skus:[{id:'5', num:1}]},"
                + "  {id:'6', num:1, checkType:1}]},"
                // shop 504: no items
                + "{venderId:'504', shopName:'D'}]}}";
        info = new CartResponse(new JSONObject(reply)).getInfo();
    }

    @Test
    public void selectionCountsSelectedSkusAndEveryPieceOfSelectedSuits() {
        // 2 (sku 1) + 2 sets x (1 + 2) (suit s9) + 1 (sku 6); unselected sku 2 and suit s8 don't count
        assertEquals(9, info.getCheckedWareNum().intValue());
        assertEquals(Arrays.asList("1", "6", "3", "4"), info.getAllSelectedSkuId());

        ArrayList<CartResponseShop> shops = info.getCartResponseShops();
        assertEquals(4, shops.size());
        assertFalse(shops.get(0).isChecked());   // partly selected
        assertTrue(shops.get(1).isChecked());    // its only item (a suit) selected
        assertFalse(shops.get(2).isChecked());   // unselected suit
        assertFalse(shops.get(3).isChecked());   // nothing in it
    }

    @Test
    public void checkedCartStrHoldsTheSelectionInTheRequestShape() throws Exception {
        com.alibaba.fastjson.JSONObject expected = JSON.parseObject("{TheSkus:[{Id:'1', num:2}, {Id:'6', num:1}],"
                + "ThePacks:[{Id:'s9', num:2, sType:'4', TheSkus:[{Id:'3', num:1}, {Id:'4', num:2}]}]}");
        assertEquals(expected, JSON.parseObject(info.toCheckedCartStr().toString()));

        // an operation on the same selection sends the same lists, led by its operation code
        JSONObject params = new CartRequestOperate<CartPackSummary>(info.getCheckedStatisticsSkuList(),
                info.getCheckedStatisticsPackList(), "4").toParams();
        expected.put("operation", "4");
        assertEquals(expected, JSON.parseObject(params.toString()));
    }
}
