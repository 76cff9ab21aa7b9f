/*
 * Covers the address list two ways. Through fromCart, picking an address by name must put it on
 * the fill-order page. Started directly, a long press on the first row and a delete from the
 * dialog must remove it. The delete goes to MallServer, so the test polls the main looper until
 * the list's count drops by one.
 */
package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.StartAppAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.MallServer;

/** The fill-order page's address list: a chosen address becomes the order's receiver; a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderAddressListActivityTest {

    @Test
    public void chosenAddressShowsOnTheFillOrder() {
        // Picks the address by its receiver's name, which must then show on the fill-order page.
        assertTrue(ShoppingCartNewActivityTest.shows(ShoppingCartNewActivityTest.fromCart(",id:layout_receiver_info,text:李四"), "李四"));
    }

    @Test
    public void deletingFromTheLongPressDialogReloadsTheList() throws InterruptedException {
        Activity list = StartAppAccess.start(".settlement.address.view.activity.EditOrderAddressListActivity", "");
        // Counted before the delete, so both the server's list and the adapter can be compared
        // with one fewer.
        int before = MallServer.data().addresses().size();
        ListView rows = (ListView) list.findViewById(R.id.listview_modify_order_address_list);
        rows.getChildAt(0).findViewById(R.id.layout_edit_address_list_item).performLongClick();
        // The delete is the dialog's negative button.
        ShadowDialog.getLatestDialog().findViewById(R.id.jd_dialog_neg_button).performClick();
        // Up to 200 rounds of 50 ms, about ten seconds; each round idles the main looper for 50 ms
        // so the reload after the delete reaches the adapter.
        for (int i = 0; i < 200 && rows.getAdapter().getCount() != before - 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked on the server as well, so a row dropped only on screen would fail.
        assertEquals(before - 1, MallServer.data().addresses().size());
        assertEquals(before - 1, rows.getAdapter().getCount());
    }
}
