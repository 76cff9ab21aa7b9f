/*
 * Runs address edits from the fill-order page through ShoppingCartNewActivityTest.fromCart. It
 * checks the result either in the page's text or in MallServer's address list. The second test
 * undoes its own change: it removes the new address and gives the former default back its flag.
 */
package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.ShoppingCartNewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** Addresses from the fill-order page: an edited name shows when the page comes back; a new one may be made the default. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderAddressActivityNewTest {

    @Test
    public void editedNameShowsOnTheFillOrder() {
        // Opens the receiver row and then the address row, types a new name and confirms. The name
        // must show once the fill-order page is back.
        assertTrue(ShoppingCartNewActivityTest.shows(ShoppingCartNewActivityTest.fromCart(
                ",id:layout_receiver_info,id:layout_edit_address_list_item,id:order_receiver_name_content=张三丰,id:comfirm_addr"),
                "张三丰"));
    }

    @Test
    public void newAddressTakesTheRegionPickedInItsDialogAndBecomesTheDefault() {
        MallServer.start();
        // Kept before the clicks so its default flag can be given back after the new address takes
        // it.
        JSONObject formerDefault = MallServer.data().defaultAddress();
        // Three text clicks inside the region dialog choose the region one level at a time, before
        // the name, mobile number and street are typed and the default is ticked.
        ShoppingCartNewActivityTest.fromCart(",id:layout_receiver_info,id:button_modify_order_address_create,"
                + "id:order_receiver_region_content,text:北京,text:朝阳区,text:三环以内,id:order_receiver_name_content=王五,"
                + "id:order_receiver_mobile_content=13700000000,id:customer_addr_content=建国路8号,text:设为默认地址,id:comfirm_addr");
        JSONArray addresses = MallServer.data().addresses();
        // The new address is the last in the server's list.
        JSONObject added = addresses.getJSONObject(addresses.size() - 1);
        addresses.remove(added);
        // The data is put back before the assertions, so a failing assertion cannot skip the
        // cleanup.
        formerDefault.put("addressDefault", true);
        assertEquals("王五", added.getString("Name"));
        assertEquals(2799, added.getIntValue("IdArea"));
        assertTrue(added.getBooleanValue("addressDefault"));
    }
}
