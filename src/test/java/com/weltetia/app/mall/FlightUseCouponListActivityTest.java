/*
 * Tests the flight coupon picker, whose booking lives in FlightDetailData's static state. The
 * @Before method builds that booking again before every test, and each test then starts the coupon
 * list activity with a click script. Each test checks either what was selected in the booking or
 * what the page shows.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.MallServer;

/** The flight coupon page: the booking's usable and unusable coupons, picked with the user's payment password open. */
@RunWith(RobolectricTestRunner.class)
public class FlightUseCouponListActivityTest {
    @Before
    public void booking() {
        // The domestic booking as the detail page leaves it: one adult at 800, a 50 coupon for all
        // goods and a 300 coupon that needs 5000.
        FlightDetailData.init();
        // One passenger at 800: coupon a has no minimum and fits, while coupon b needs 5000 and
        // does not. This gives the usable and unusable split that the two tests below rely on.
        FlightDetailData.getDepartFlightInfo().price = 800;
        ArrayList<Passenger> passengers = new ArrayList<Passenger>();
        passengers.add(new Passenger());
        FlightDetailData.setPassengers(passengers);
        FlightDetailData.addCoupon(coupon("a", 50, 0, "全品类"));
        FlightDetailData.addCoupon(coupon("b", 300, 5000, "全品类"));
        // Both calls work from the coupons already added, so they must come after both addCoupon
        // calls.
        FlightDetailData.countUsableCoupons();
        FlightDetailData.setAvailableCoupons(CouponInfo.lookupAllCanUseForList(FlightDetailData.getCouponInfo()));
    }

    /**
     * Builds a type 0 coupon with the given id, discount, minimum spend (quota) and scope. The
     * click scripts find a row by its 全品类 scope text.
     */
    private static CouponInfo coupon(String id, double discount, float quota, String scope) {
        CouponInfo info = new CouponInfo();
        info.setId(id);
        info.setDiscount(discount);
        info.setQuota(quota);
        info.setScope(scope);
        info.setCouponType(0);
        return info;
    }

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    /**
     * Starts the stub server and then the coupon activity with the given click script. It returns
     * whatever is on top of StartApp.SHOWN afterwards, which may be a page that is already
     * finishing.
     */
    private Activity run(String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.jdtravel.FlightUseCouponListActivity");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void pickedCouponIsConfirmedForTheBooking() {
        // Taps the 全品类 row in the usable list and then the confirm button. Afterwards the page
        // should be finishing and coupon a, first in the available list, should be selected.
        Activity page = run("wait:500,id:coupon_list_canuse>text:全品类,id:comfirm_youhui");
        assertTrue(page.isFinishing());
        assertTrue(FlightDetailData.getAvailableCoupons().get(0).getSelected());
    }

    @Test
    public void unusableCouponIsShownOnItsTab() {
        // After switching to the unusable tab, the same list view holds only coupon b, the one
        // with the 5000 minimum, and the bottom confirm bar is gone.
        Activity page = run("wait:500,id:select_coupon_no_canuse");
        ListView list = (ListView) page.findViewById(R.id.coupon_list_canuse);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("b", ((CouponInfo) list.getAdapter().getItem(0)).getId());
        assertEquals(View.GONE, page.findViewById(R.id.fill_order_coupon_bottombar).getVisibility());
    }

    @Test
    public void closedPayPasswordAsksToOpenItInsteadOfPicking() {
        // The payment password flag is turned off only for this run and set back in finally. This
        // keeps the changed user data from reaching later tests even when the run throws.
        MallServer.start();
        MallServer.data().user().put("isOpenPaymentPassword", false);
        try {
            run("wait:500,id:coupon_list_canuse>text:全品类");
        } finally {
            MallServer.data().user().put("isOpenPaymentPassword", true);
        }
        // With the password closed, the tap selects nothing and the latest dialog is the security
        // payment dialog.
        assertFalse(FlightDetailData.getAvailableCoupons().get(0).getSelected());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SecurityPaymentDialog);
    }
}
