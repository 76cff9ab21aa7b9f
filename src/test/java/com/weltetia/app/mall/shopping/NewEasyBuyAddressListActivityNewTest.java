/*
 * Checks that deleting an address removes it from two places: the stub server's data and the list
 * view's adapter. The stub server is started first so the activity loads its addresses from it.
 * The click script in start.click then taps a row's delete and the dialog's confirm text.
 */
package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.StartAppAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The newer easy-buy address list: a row's delete, confirmed, takes the address off the user's list and the screen's. */
@RunWith(RobolectricTestRunner.class)
public class NewEasyBuyAddressListActivityNewTest {

    @Test
    public void deletingAnAddressTakesItOffTheList() {
        MallServer.start();
        // The size is read after the server starts and before the activity runs, so both checks
        // measure exactly one removal whatever the stub holds.
        int before = MallServer.data().addresses().size();
        // The property is set before the activity starts and cleared in finally, so a later test
        // doesn't inherit this script.
        System.setProperty("start.click", "id:textview_new_easy_buy_address_delete,text:确定");
        try {
            Activity shown = StartAppAccess.start(".easybuy.view.activity.NewEasyBuyAddressListActivityNew", "");
            assertEquals(before - 1, MallServer.data().addresses().size());
            // The adapter count must match the server's count, so the screen drops the row and
            // doesn't only update the data.
            assertEquals(before - 1, ((ListView) shown.findViewById(R.id.listview_new_easy_buy_address_list)).getAdapter().getCount());
        } finally {
            System.clearProperty("start.click");
        }
    }
}
