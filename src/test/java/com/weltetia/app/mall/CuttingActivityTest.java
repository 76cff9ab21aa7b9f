package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.cutevent.CuttingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.MallData;
import stubserver.MallServer;

/**
 * A product of the cut-price list that is still to cut opens the cutting game once signed in: strokes across
 * the tree until the time runs out cut it (cutGame), the cut asks for its captcha; once the tree head has fallen the
 * result panel shows the price after the cut and the saving, and the captcha's code typed there puts the product in
 * the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CuttingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        System.clearProperty("start.extras");
    }

    @Test
    public void strokesAcrossTheTreeCutTheProductAndTheCaptchaPutsItInTheCart() throws InterruptedException {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.KanAKanActivity");
        System.setProperty("start.click", "id:app_kan_a_kan_sale_ms_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:app_kan_a_kan_sale_ms_button,"
                + "id:cutting_guide_img,id:cutting_start_layout,drag:whole_tree_layout*5,wait:12000");
        new StartApp().start();
        CuttingActivity page = (CuttingActivity) StartApp.SHOWN.peek().get();
        assertEquals("00:00.00", ((TextView) page.findViewById(R.id.count_down_view)).getText().toString());
        View panel = page.findViewById(R.id.cutting_bingo_layout);
        for (int waited = 0; !panel.isShown() && waited < 20; waited++) {
            StartApp.idle();
        }
        assertTrue("the result panel shows once the tree head has fallen", panel.isShown());
        // the first product of the list, 智能手机 X1 64G at 1999.00, cut down to its flash-sale price, 70%
        assertEquals("1001", page.getIntent().getStringExtra("wid"));
        assertEquals("1399.3", ((TextView) page.findViewById(R.id.after_price)).getText().toString());
        assertEquals("599.70", ((TextView) page.findViewById(R.id.price_discount_view)).getText().toString());
        MallData data = MallServer.data();
        String code = data.captcha("cut:cut1001-1");
        assertNotNull("the cut asks for its captcha", code);
        ((EditText) page.findViewById(R.id.verify_code)).setText(code);
        page.findViewById(R.id.add_tocart_v).performClick();
        for (int waited = 0; !data.cart().toJSONString().contains("\"skuId\":\"1001\"") && waited < 100; waited++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue("the cut product is in the cart", data.cart().toJSONString().contains("\"skuId\":\"1001\""));
    }

    /** The tree head falls a second after the cut: the screen goes on at once, and the result panel shows 3 s later. */
    @Test
    public void theFallenTreeHeadLeavesTheScreenFreeUntilTheResultShows() {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.CuttingActivity");
        System.setProperty("start.extras", "jdPrice=1999;cutPrice=1399.3;time=30;wid=1001");
        new StartApp().start();
        CuttingActivity page = (CuttingActivity) StartApp.SHOWN.peek().get();
        ReflectionHelpers.setField(page, "cutStartTime", System.currentTimeMillis() - 1000);
        Animation fall = ReflectionHelpers.getField(page, "treeAnimSet");
        long start = System.currentTimeMillis();
        ReflectionHelpers.<Animation.AnimationListener>getField(fall, "mListener").onAnimationEnd(fall);
        assertTrue("the screen's thread is not held", System.currentTimeMillis() - start < 1000);
        View panel = page.findViewById(R.id.cutting_bingo_layout);
        assertFalse(panel.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(panel.isShown());
    }
}
