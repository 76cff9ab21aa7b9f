package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.cutevent.CuttingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallData;
import stubserver.MallServer;

/**
 * A product of the cut-price list that is still to cut opens the cutting game once signed in: strokes across
 * the tree until the time runs out cut it (cutGame), the cut asks for its captcha; once the tree head has fallen the
 * result panel shows the list's price after the cut and the saving, and the captcha's code typed there puts the
 * product in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CuttingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void strokesAcrossTheTreeCutTheProductAndTheCaptchaPutsItInTheCart() throws InterruptedException {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.KanAKanActivity");
        System.setProperty("start.click", "id:app_kan_a_kan_sale_ms_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:app_kan_a_kan_sale_ms_button");
        new StartApp().start();
        CuttingActivity page = (CuttingActivity) StartApp.SHOWN.peek().get();
        touch(page.findViewById(R.id.cutting_guide_img), MotionEvent.ACTION_DOWN, 10);
        touch(page.findViewById(R.id.cutting_start_layout), MotionEvent.ACTION_DOWN, 10);
        View tree = page.findViewById(R.id.whole_tree_layout);
        for (int i = 0; i < 5; i++) {
            touchPage(page, MotionEvent.ACTION_DOWN, 5);
            touchPage(page, MotionEvent.ACTION_MOVE, 5);
            touchPage(page, MotionEvent.ACTION_MOVE, tree.getWidth() - 5);
            touchPage(page, MotionEvent.ACTION_UP, tree.getWidth() - 5);
        }
        String wid = page.getIntent().getStringExtra("wid");
        MallData data = MallServer.data();
        for (int waited = 0; data.captcha("cut:cut" + wid + "-1") == null && waited < 60; waited++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals("00:00.00", ((TextView) page.findViewById(R.id.count_down_view)).getText().toString());
        String code = data.captcha("cut:cut" + wid + "-1");
        assertNotNull("the cut asks for its captcha", code);
        View panel = page.findViewById(R.id.cutting_bingo_layout);
        for (int waited = 0; !panel.isShown() && waited < 20; waited++) {
            StartApp.idle();
        }
        assertTrue("the result panel shows once the tree head has fallen", panel.isShown());
        float jdPrice = Float.parseFloat(data.product(wid).getString("jdPrice"));
        float cutPrice = Float.parseFloat(page.getIntent().getStringExtra("cutPrice"));
        assertEquals(String.valueOf(cutPrice), ((TextView) page.findViewById(R.id.after_price)).getText().toString());
        assertEquals(String.format("%.2f", jdPrice - cutPrice),
                ((TextView) page.findViewById(R.id.price_discount_view)).getText().toString());
        ((EditText) page.findViewById(R.id.verify_code)).setText(code);
        View submit = page.findViewById(R.id.add_tocart_v);
        assertTrue(submit.isShown());
        submit.performClick();
        for (int waited = 0; !data.cart().toJSONString().contains("\"skuId\":\"" + wid + "\"") && waited < 100; waited++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue("the cut product is in the cart", data.cart().toJSONString().contains("\"skuId\":\"" + wid + "\""));
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void touchPage(CuttingActivity page, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }
}
