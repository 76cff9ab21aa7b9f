/*
 * Drives the account centre through a scripted sign-in to reach the easy-buy address list. It then
 * checks the listed address text and the edit screen's region field. Each test puts its click
 * steps, comma-separated, in start.click before StartAppAccess.start and clears them in finally.
 * The second test adds the sign-in steps only when LoginUserBase reports no login. That way its
 * script matches the screens that actually appear, whether or not a login is still held from
 * before.
 */
package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ShoppingCartNewActivityTest;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.easybuy.EditNewEasyBuyAddressActivity;
import com.weltetia.app.mall.easybuy.NewEasyBuyAddressListActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account centre's easy-buy row, after sign-in, lists the user's addresses with their name and address line. */
@RunWith(RobolectricTestRunner.class)
public class NewEasyBuyAddressListActivityTest {

    @Test
    public void eachRowShowsItsAddress() {
        // The easy-buy row leads to the login screen here, so the name, password and confirm steps
        // follow it before the list can show.
        System.setProperty("start.click", "id:my_easy_buy,id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        try {
            Activity shown = StartAppAccess.start(".personel.MyAccountCenterActivity", "");
            // The class of the finally shown activity proves the sign-in went through to the
            // address list.
            assertEquals(NewEasyBuyAddressListActivity.class, shown.getClass());
            // The row joins the region and the detail with a space; the shared shows helper is
            // used to look for that text on the screen.
            assertTrue(ShoppingCartNewActivityTest.shows(shown, "北京朝阳区三环以内 建国路1号"));
        } finally {
            System.clearProperty("start.click");
        }
    }

    @Test
    public void editingAnAddressShowsItsRegionWithoutTheDetail() {
        // The login steps are spliced in only when needed, so the edit tap always follows the step
        // that reaches the list.
        System.setProperty("start.click", "id:my_easy_buy" + (LoginUserBase.hasLogin() ? "" : ",id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button") + ",id:textview_new_easy_buy_address_edit");
        try {
            Activity shown = StartAppAccess.start(".personel.MyAccountCenterActivity", "");
            assertEquals(EditNewEasyBuyAddressActivity.class, shown.getClass());
            // The region field holds the row's text without the space and the detail part, so the
            // edit screen splits them.
            assertEquals("北京朝阳区三环以内", ((TextView) shown.findViewById(R.id.order_receiver_region_content)).getText().toString());
        } finally {
            System.clearProperty("start.click");
        }
    }
}
