package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.recommend.RecommendTakeCouponActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The cart's recommended list shows the server's coupon for a product; a user who took three coupons in the hour gets the code screen for it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTakeCouponActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void couponOpensTheCodeScreen() {
        MallServer.start();
        for (int i = 0; i < 3; i++) {
            JSONObject taken = new JSONObject();
            taken.put("takenTime", System.currentTimeMillis());
            MallServer.data().coupons().add(taken);
        }
        System.setProperty("start.click", "id:0x3,wait:1000");
        new StartApp().start();
        View row = withText(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "仅可购买蓝牙耳机 B2");
        ((View) row.getParent()).performClick();
        StartApp.idle();
        Activity code = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RecommendTakeCouponActivity.class, code.getClass());
        TextView limit = code.findViewById(code.getResources().getIdentifier("coupon_limit_str", "id", code.getPackageName()));
        assertEquals("仅可购买蓝牙耳机 B2", limit.getText().toString());
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
