package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeCouponsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/**
 * The coupon screen of the MVP charge page: nothing in this version opens it, so it starts by name with the usable
 * and unusable coupons and the amount to pay. A coupon worth more than that amount is confirmed behind an alert, and
 * the choice goes to the charge page as an event.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCouponsActivityTest {

    final List<BaseEvent> events = new ArrayList<>();

    public void onEvent(BaseEvent event) {
        events.add(event);
    }

    static Coupons coupon(String id, double discount) {
        Coupons coupon = new Coupons();
        coupon.id = id;
        coupon.discount = discount;
        coupon.couponLimitInfo = "仅可购买话费充值";
        return coupon;
    }

    @Test
    public void couponWorthMoreThanThePriceIsConfirmedBehindAnAlert() {
        ArrayList<Coupons> usable = new ArrayList<>();
        usable.add(coupon("c5", 5));
        usable.add(coupon("c10", 10));
        ArrayList<Coupons> unusable = new ArrayList<>();
        unusable.add(coupon("c50", 50));
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ChargeCouponsActivity.class)
                .putParcelableArrayListExtra("CanUseCoupons", usable).putParcelableArrayListExtra("NotUseCoupons", unusable)
                .putExtra("payMoney", 9.95));
        assertEquals("可用优惠券(2)", ((TextView) page.findViewById(R.id.charge_coupon_tab_1)).getText().toString());
        EventBus.getDefault().register(this);

        RecyclerView list = (RecyclerView) page.findViewById(R.id.coupons_recycler_view);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.root_view).performClick();
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        Dialog alert = StartApp.shownDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.charge_confirm).performClick();

        assertTrue(page.isFinishing());
        assertEquals("chargeCouponsSelected", events.get(0).getType());
        assertEquals("c10", ((Coupons) events.get(0).getBundle().getParcelable("coupon")).id);
    }
}
