package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.PhoneChargeFlowFragment;
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.phone.PhoneChargeJsonParser;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The older data-pack tab: nothing in this version shows it, so the test adds it to the charge page on its data-pack
 * page (jumpType 3), as that page adds its tabs. A typed number (encrypted with the tab's own key) brings its packs
 * from the server; a tapped pack's price is the amount to pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeFlowFragmentTest {

    @Test
    public void typedNumberOffersItsPacksAndTheChosenPackIsToPay() {
        MallServer.start();
        Activity page = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), PhoneChargeActivity.class)
                .putExtra("jumpType", 3));
        PhoneChargeFlowFragment tab = new PhoneChargeFlowFragment();
        ((FragmentActivity) page).getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, tab, "flow").commitNow();
        View root = tab.getView();
        ((EditText) root.findViewById(R.id.flow_charge_phone_number)).setText("13900001111");
        StartApp.idle();

        assertEquals("139 0000 1111", ((TextView) root.findViewById(R.id.flow_charge_phone_number)).getText().toString());
        assertEquals("30M", ((TextView) root.findViewById(R.id.flow_charge_value_1_txt)).getText().toString());
        root.findViewById(R.id.flow_charge_value_1).performClick();
        StartApp.idle();
        assertEquals("¥4.97", ((PhoneChargeActivity) page).orderMoneyText.getText().toString());
    }

    @Test
    public void couponsAfterAFilteredCardCouponAreListedUnderTheirHeading() throws Exception {
        List<FlowDxqInfo> coupons = PhoneChargeJsonParser.parseFlowDxqInfos(new JSONObjectProxy(new JSONObject(
                "{\"code\":\"0\",\"availableCoupons\":[{\"couponType\":0,\"couponLimitInfo\":\"仅限点卡\"},{\"couponType\":1}]}")),
                "availableCoupons");
        assertEquals(1, coupons.size());
        assertEquals(1, coupons.get(0).isShowTopTitle);
    }
}
