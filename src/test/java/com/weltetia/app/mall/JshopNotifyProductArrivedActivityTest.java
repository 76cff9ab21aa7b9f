/*
 * Launches JshopNotifyProductArrivedActivity by class name with a price extra and a sku extra. It
 * checks the phone field against the user's mobile on MallServer and types a price with three
 * decimals. It then submits and reads the text of the latest toast.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.MallServer;

/** The arrival notice form fills in the user's mobile; the expected price keeps two decimals; submitting keeps the notice and closes. */
@RunWith(RobolectricTestRunner.class)
public class JshopNotifyProductArrivedActivityTest {

    @Test
    public void submitKeepsTheNotice() {
        MallServer.start();
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.weltetia.common.sample.JshopNotifyProductArrivedActivity")).putExtra("JDPrice", "1999.00").putExtra("skuId", 1001L);
        Activity form = StartApp.launch(intent);
        EditText phone = form.findViewById(R.id.notice_phone_input);
        assertEquals(MallServer.data().user().getString("mobile"), phone.getText().toString());
        EditText price = form.findViewById(R.id.notice_discount_input);
        price.setText("1899.999");
        // The field keeps at most two decimals: 1899.999 becomes 1899.99, with the third decimal
        // dropped rather than rounded.
        assertEquals("two decimals at most", "1899.99", price.getText().toString());
        form.findViewById(R.id.notice_submit).performClick();
        StartApp.idle();
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder toast = new StringBuilder();
        // Toasts come in the order shown, so the last one is from the submit; StartApp.tree
        // collects the text of its view into the builder.
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString().contains("设置成功，降价或到货时通知您"));
        // After a successful submit the form has called finish on itself.
        assertTrue(form.isFinishing());
    }
}
