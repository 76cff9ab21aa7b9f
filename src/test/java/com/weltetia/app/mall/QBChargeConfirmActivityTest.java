package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.gamecharge.QBChargeConfirmActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The older QQ confirm screen: nothing in this version opens it, so it starts by name with a Q币 card of 10 yuan
 * (its product under the extra whose key the app hides), signed in from the personal tab. It offers the beans the
 * order allows (whole hundreds of the user's 120), and confirming online orders the card, which goes unpaid to the
 * cashier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class QBChargeConfirmActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void confirmedQCardIsOrderedAndGoesUnpaidToTheCashier() {
        Activity page = PhoneChargeActivityTest.charge("id:phone_number=13800000000");
        Activity confirm = StartApp.launch(new Intent(page, QBChargeConfirmActivity.class).putExtra("QBName", "12345678")
                .putExtra("QBType", "Q币").putExtra("QBMoney", "10元").putExtra("QBMoney1", "¥10.00")
                .putExtra("QBPhone", "13800000000").putExtra("", "351101"));
        assertEquals("使用100京豆，抵1.00元", ((TextView) confirm.findViewById(R.id.fivebeanqahint)).getText().toString());

        confirm.findViewById(R.id.gameCharge_confirm).performClick();
        StartApp.idle();

        assertEquals("[origin=1000]", PhoneChargeActivityTest.orders("35", "origin").toString());
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder toast = new StringBuilder();
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString(), toast.toString().contains("订单未支付"));
    }
}
