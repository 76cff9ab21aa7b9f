package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltetia.common.phonecharge.PhoneChargeConfirmActivity;
import com.weltetia.common.phonecharge.PhoneChargeSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older confirm screen of a phone bill: nothing in this version opens it, so it starts by name with the
 * number and amounts, signed in from the personal tab. It offers the user's beans as the server's favourable info
 * gives them (120 beans, below the cap of half the price), and its submit orders online and shows the result page;
 * below the least face value that beans pay for (1 yuan) the beans are off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeConfirmActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void confirmedPhoneBillIsOrderedOnlineAndBeansNeedTheLeastFaceValue() {
        Activity page = PhoneChargeActivityTest.charge("id:phone_number=13800000000");
        Activity confirm = StartApp.launch(new Intent(page, PhoneChargeConfirmActivity.class)
                .putExtra("phone", "13800000000").putExtra("chargevalue", "30").putExtra("valueNum", "¥29.85"));
        assertEquals("(可用120京豆,抵1.20元)", ((TextView) confirm.findViewById(R.id.jb_info)).getText().toString());

        confirm.findViewById(R.id.confirm_charge).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(PhoneChargeSuccessActivity.class, shown.getClass());
        assertEquals("[origin=2985]", PhoneChargeActivityTest.orders("37", "origin").toString());
        assertEquals("¥29.85", ((TextView) shown.findViewById(R.id.order_amount)).getText().toString());

        Activity small = StartApp.launch(new Intent(page, PhoneChargeConfirmActivity.class)
                .putExtra("phone", "13800000000").putExtra("chargevalue", "0.5").putExtra("valueNum", "¥0.50"));
        assertEquals("beans pay from the least face value only", "(充值1元以上方可使用)",
                ((TextView) small.findViewById(R.id.jb_info)).getText().toString());
        assertFalse(small.findViewById(R.id.jb_check).isEnabled());
    }
}
