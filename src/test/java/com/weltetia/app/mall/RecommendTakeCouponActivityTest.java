package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.recommend.RecommendTakeCouponActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The cart's recommended list shows the server's coupon for a product; a user who took three coupons in the hour
 * gets the code screen for it, where the picture's code takes it (signed out and in at once, see
 * RecommendCouponSignedOutTest and RecommendCouponSignedInTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTakeCouponActivityTest {

    @After
    public void clearStart() {
        clear();
    }

    static void clear() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    /** Starts the app with the clicks and the start properties given as name, value pairs. */
    static void start(String clicks, String... properties) {
        clear();
        for (int i = 0; i < properties.length; i += 2) {
            System.setProperty(properties[i], properties[i + 1]);
        }
        System.setProperty("start.click", clicks);
        new StartApp().start();
    }

    /** From the start, taps the cart tab's recommended coupon row (仅可购买蓝牙耳机 B2), once a test: the main frame keeps its tabs in static fields. */
    static void tapTheCartsCoupon() {
        start("id:0x3,wait:1000");
        View row = withText(StartApp.SHOWN.peek().get().getWindow().getDecorView(), "仅可购买蓝牙耳机 B2");
        ((View) row.getParent()).performClick();
        StartApp.idle();
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void couponOpensTheCodeScreenWhoseCodeTakesIt() throws Exception {
        MallServer.start();
        // three coupons in the hour: the shop's, after sign-in, and the coupon centre's book and bean coupons
        start("id:coupon_item," + PhoneChargeActivityTest.SIGN_IN, "start.activity", "com.weltetia.common.sample.JshopCouponsListActivity",
                "start.extras", "shopId=1501;shopName=数码自营店");
        start("id:coupon_item_taketext#2,text:图书,wait:500,id:coupon_item_taketext#6,id:jd_dialog_neg_button", "start.uri", "jingdong://couponCenter");
        int held = MallServer.data().coupons().size();
        assertEquals("the data set's two and the three taken", 5, held);
        tapTheCartsCoupon();
        Activity code = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RecommendTakeCouponActivity.class, code.getClass());
        TextView limit = code.findViewById(id(code, "coupon_limit_str"));
        assertEquals("仅可购买蓝牙耳机 B2", limit.getText().toString());
        assertEquals(held, MallServer.data().coupons().size());
        StartApp.idle();
        java.lang.reflect.Field identity = RecommendTakeCouponActivity.class.getDeclaredField("identity");
        identity.setAccessible(true);
        String shownCode = MallServer.data().captcha((String) identity.get(code));
        ((TextView) code.findViewById(id(code, "recommend_verify_edit"))).setText(shownCode);
        code.findViewById(id(code, "recommend_verify_submit")).performClick();
        StartApp.idle();
        assertEquals("the code's coupon is the user's", held + 1, MallServer.data().coupons().size());
        assertTrue(code.isFinishing());
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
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
