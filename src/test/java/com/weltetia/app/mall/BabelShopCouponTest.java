/*
 * Hosts three coupon views on page 9001's activity page, each built by hand from parsed shop or
 * coupon data, signs a user in, taps the coupon and waits until the bound entity's status leaves
 * 0. It then checks that the stub MallServer's coupon list holds batch 8001 and reads the view's
 * new label. Each test first removes batch 8001 from that list so the claim is seen, and signs the
 * user out in a finally block so a failed tap leaves no signed-in state for later tests. The waits
 * sleep briefly and idle the main looper, letting the request finish off the main thread and its
 * result post back.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.CouponGuideEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.TplCfgEntity;
import com.weltetia.common.babel.model.entity.floor.CouponCombineFloorEntity;
import com.weltetia.common.babel.view.view.BabelCouponView;
import com.weltetia.common.babel.view.view.BabelShopOneCouponView;
import com.weltetia.common.babel.view.view.BabelShopThreeCouponView;
import com.weltetia.common.babel.view.view.coupon.BabelCouponCombineHorizontalView;
import com.weltetia.common.babel.view.view.floor.BabelShopCouponView;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.MallServer;

/** The shop coupon floor, the shop coupon card and the combined coupon row (no template of this version's page names them, so the tests host them on the activity page): a signed-in user's tap on a card's coupon or the row's coupon takes it for the page's activity, and the card's button then offers to use it. */
@RunWith(RobolectricTestRunner.class)
public class BabelShopCouponTest {

    @After
    public void clearStart() {
        // Clears the three start properties after each test, in the same way the other page tests
        // do.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void aSignedInUsersTapOnAShopsCouponTakesIt() throws Exception {
        Activity page = BabelActivityTest.start("");
        // the coupon centre's batch 8001, not held yet
        MallServer.data().coupons().removeIf(c -> "8001".equals(((JSONObject) c).getString("batchId")));
        // dataActivityId 9001 is the activity the coupon is taken for.
        BabelPageInfo pageInfo = new BabelPageInfo();
        pageInfo.dataActivityId = "9001";
        TplCfgEntity config = new TplCfgEntity();
        config.couponStyle = 1;
        config.showName = 1;
        FloorEntity floor = new FloorEntity();
        // Three shops, only the first with couponInfo: args '8001' is the batch and status 0 means
        // not yet taken.
        floor.shopList = ShopEntity.toList(JDJSON.parseArray("[{shopId:'1',name:'数码自营店',couponInfo:{args:'8001',discount:'10',status:0}},"
                + "{shopId:'2',name:'B'},{shopId:'3',name:'C'}]"), "shop", pageInfo, config);
        BabelShopThreeCouponView view = new BabelShopThreeCouponView(page);
        view.update(floor);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(view);
        // Assumes the update added one card per shop in order, so child 0 is shop 1's card.
        BabelShopOneCouponView card = (BabelShopOneCouponView) view.getChildAt(0);
        BabelCouponView button = (BabelCouponView) card.findViewById(R.id.couponview);
        // Signing in sets the user info, then state 1; both happen before the tap so the claim
        // does not stop at sign-in.
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        try {
            button.performClick();
            // At most 100 rounds of a 10 ms sleep plus 100 ms of looper time, ending once the
            // first shop's status changes; the view writes that status into the same entity it was
            // bound with.
            for (int i = 0; i < 100 && floor.shopList.get(0).couponInfo.status == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        // ORs over every coupon, so any entry with batch 8001 passes.
        boolean held = false;
        for (Object c : MallServer.data().coupons()) {
            held |= "8001".equals(((JSONObject) c).getString("batchId"));
        }
        assertTrue(held);
        // Child 1 of the coupon button holds its label, which now offers to use the coupon.
        assertEquals("立即用券", ((TextView) button.getChildAt(1)).getText().toString());
    }

    @Test
    public void aSignedInUsersTapOnTheCombinedRowsCouponTakesIt() throws Exception {
        Activity page = BabelActivityTest.start("");
        MallServer.data().coupons().removeIf(c -> "8001".equals(((JSONObject) c).getString("batchId")));
        CouponCombineFloorEntity floor = new CouponCombineFloorEntity();
        floor.p_babelPageInfo = new BabelPageInfo();
        floor.p_dataActivityId = "9001";
        floor.p_couponGuideEntity = new CouponGuideEntity();
        floor.p_couponGuideEntity.picWidth = 300;
        floor.p_couponGuideEntity.picHeight = 150;
        // One coupon entity for batch 8001, status 0, parsed straight into the row's list.
        floor.couponList = JDJSON.parseArray("[{args:'8001',status:0}]", CouponEntity.class);
        BabelCouponCombineHorizontalView row = new BabelCouponCombineHorizontalView(page);
        row.initView("");
        row.update(floor);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(row);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        try {
            // The row adds its children after queued work, so the test idles until one exists
            // before clicking it.
            for (int i = 0; i < 100 && row.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            row.getChildAt(0).performClick();
            for (int i = 0; i < 100 && floor.couponList.get(0).status == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        boolean held = false;
        for (Object c : MallServer.data().coupons()) {
            held |= "8001".equals(((JSONObject) c).getString("batchId"));
        }
        assertTrue(held);
        // Status 1 on the row's own entity is the taken state.
        assertEquals("the row's coupon shows taken", 1, floor.couponList.get(0).status);
    }

    @Test
    public void theShopCouponCardTakesItsCouponAfterSignInAndItsTapOpensTheShop() throws Exception {
        Activity page = BabelActivityTest.start("");
        MallServer.data().coupons().removeIf(c -> "8001".equals(((JSONObject) c).getString("batchId")));
        BabelPageInfo pageInfo = new BabelPageInfo();
        pageInfo.dataActivityId = "9001";
        TplCfgEntity config = new TplCfgEntity();
        config.couponStyle = 1;
        // The shop also carries a productList jump with keyWord 耳机, used by the card tap at the
        // end.
        ShopEntity shop = ShopEntity.toList(JDJSON.parseArray("[{shopId:'1',name:'数码自营店',couponInfo:{args:'8001',discount:'10',status:0},"
                + "jump:{des:'productList',params:\"{keyWord:'耳机'}\"}}]"), "shop", pageInfo, config).get(0);
        BabelShopCouponView card = new BabelShopCouponView(page);
        card.initView("");
        card.update(shop);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(card);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        try {
            // The coupon button inside the card is tapped, not the card itself, so the shop jump
            // does not fire yet.
            card.findViewById(R.id.babel_shop_coupon_btn).performClick();
            for (int i = 0; i < 100 && shop.couponInfo.status == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            LoginUserBase.setUserStateOff(false);
        }
        boolean held = false;
        for (Object c : MallServer.data().coupons()) {
            held |= "8001".equals(((JSONObject) c).getString("batchId"));
        }
        assertTrue(held);
        // After the claim the shop button shows the received text from the resources.
        assertEquals(page.getString(R.string.babel_shop_coupon_received), ((TextView) card.findViewById(R.id.babel_shop_btn)).getText().toString());
        // Tapping the card itself fires the shop's jump; idle lets the start request be recorded.
        card.performClick();
        StartApp.idle();
        // Launches the intent the shadow application recorded, so its extras can be read from the
        // shown activity.
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("耳机", shown.getIntent().getStringExtra("keyWord"));
    }
}
