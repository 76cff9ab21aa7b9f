package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.select.RecommendActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.RecommendTakeCouponActivity;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/** A recommended coupon that the server says needs the code screen opens it with the coupon shown. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTakeCouponActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void couponOpensTheCodeScreen() throws Exception {
        MallServer.start();
        for (int i = 0; i < 3; i++) {
            JSONObject taken = new JSONObject();
            taken.put("takenTime", System.currentTimeMillis());
            MallServer.data().coupons().add(taken);
        }
        System.setProperty("start.activity", RecommendActivity.class.getName());
        new StartApp().start();
        BaseActivity shown = (BaseActivity) StartApp.SHOWN.peek().get();
        RecommendCoupon coupon = new RecommendCoupon(new JSONObjectProxy(new org.json.JSONObject(
                "{couponKey:'k1', couponRoleId:'77', couponSort:1, denomination:'20', quota:'199', limitStr:'限手机',"
                        + " type:'东券', startTime:'2026-12-01 00:00', endTime:'2027-01-31 23:59'}")));
        RecommendProductManager manager = new RecommendProductManager(shown, 1, null) {
            @Override
            protected void onRefreshListData() {
            }
        };
        manager.loadRecommendData();
        StartApp.idle();
        RecommendUtil.OnRecommendClickedListener rows = ReflectionHelpers.getField(manager.getRecommendUtil(), "clickedListener");
        rows.onGetCouponClick(coupon);
        StartApp.idle();
        Activity code = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RecommendTakeCouponActivity.class, code.getClass());
        TextView limit = code.findViewById(code.getResources().getIdentifier("coupon_limit_str", "id", code.getPackageName()));
        assertEquals("限手机", limit.getText().toString());
    }
}
