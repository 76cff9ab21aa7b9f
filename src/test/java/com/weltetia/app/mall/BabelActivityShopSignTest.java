/*
 * Exercises the activity page's shop, sign and timeline floors against the stub server's data. It
 * covers following a shop from its entrance through sign-in and unfollowing on a second tap,
 * following from the sliding shops floor, signing once for today, and the colour of today's
 * timeline point. It also builds a one-point timeline and an empty shops floor by hand. Tests that
 * change server state reset it first, then poll idle rounds until the stub data changes; the
 * after-method signs out and clears the start properties.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.TimeLineEntity;
import com.weltetia.common.babel.model.entity.TimeLinePointEntity;
import com.weltetia.common.babel.view.view.floor.BabelShopHorizontalView;
import com.weltetia.common.babel.view.view.floor.TimeLineView;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/** The activity page's shop floors follow a shop after sign-in (a second tap stops following it), its sign floor signs the user in for today once, and its timeline marks today's point active. */
@RunWith(RobolectricTestRunner.class)
public class BabelActivityShopSignTest {

    @After
    public void signOut() {
        // Signs out so a state set by signIn or the click script doesn't leak into later tests.
        LoginUserBase.setUserStateOff(false);
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * The stub server's list of followed shop ids, mutated and read directly by the tests.
     */
    static JSONArray followedShops() {
        return MallServer.data().followedShops();
    }

    /**
     * Sets user jd_test and state 1 directly, without the sign-in screens.
     */
    static void signIn() throws Exception {
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
    }

    @Test
    @Config(qualifiers = "h14000dp") // the shop and sign floors sit at the end of page 9002's ad floors
    public void aShopEntrancesButtonFollowsTheShopAfterSignInAndASecondTapUnfollows() {
        MallServer.start();
        // Removing the shop first means the follow check passes only if this test's tap followed
        // it.
        followedShops().remove("1701");
        // activity 9002's shop_entrance floor: 茶园旗舰店 (1701), not followed
        Activity page = BabelActivityTest.start("9002", "id:babel_shop_entrance_atten_btn,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        // The follow reply comes asynchronously, so this polls up to 100 idle rounds for the id.
        for (int i = 0; i < 100 && !followedShops().contains("1701"); i++) {
            StartApp.idle();
        }
        assertTrue(followedShops().contains("1701"));
        // Found again from the page's decor view and tapped once more to unfollow.
        StartApp.find(page.getWindow().getDecorView(), "id:babel_shop_entrance_atten_btn").performClick();
        for (int i = 0; i < 100 && followedShops().contains("1701"); i++) {
            StartApp.idle();
        }
        assertFalse(followedShops().contains("1701"));
    }

    @Test
    @Config(qualifiers = "h14000dp")
    public void aSlidingShopsFollowButtonFollowsItsShop() throws Exception {
        MallServer.start();
        followedShops().remove("1502");
        // Signed in beforehand, so the single tap follows without any sign-in step.
        signIn();
        // activity 9002's shopping_guide_3 floor: its first page 声音小铺 (1502)
        BabelActivityTest.start("9002", "id:babel_shop_atten_btn");
        for (int i = 0; i < 100 && !followedShops().contains("1502"); i++) {
            StartApp.idle();
        }
        assertTrue(followedShops().contains("1502"));
    }

    @Test
    @Config(qualifiers = "h14000dp")
    public void theSignFloorSignsTheUserInForTodayOnce() throws Exception {
        MallServer.start();
        // Clearing stored signs lets the test count exactly one after the tap.
        MallServer.data().babelSigns().clear();
        signIn();
        Activity page = BabelActivityTest.start("9002", "text:签到");
        TextView button = null;
        // find is retried each round because the label only changes after the sign reply.
        for (int i = 0; i < 100 && button == null; i++) {
            button = (TextView) StartApp.find(page.getWindow().getDecorView(), "text:今日已签到");
            StartApp.idle();
        }
        // Not clickable means further taps do nothing, and a single stored sign shows the tap was
        // sent once.
        assertFalse("signed today, the button takes no more taps", button.isClickable());
        assertEquals(1, MallServer.data().babelSigns().size());
    }

    @Test
    @Config(qualifiers = "h14000dp")
    public void theTimelineMarksTodaysPointActive() {
        // activity 9002's timeline floor: 预热 yesterday, 开抢 today, 返场 tomorrow
        Activity page = BabelActivityTest.start("9002", "");
        TextView today = (TextView) StartApp.find(page.getWindow().getDecorView(), "text:开抢");
        TextView yesterday = (TextView) StartApp.find(page.getWindow().getDecorView(), "text:预热");
        // Today's point text is opaque yellow in ARGB; the past point's is opaque white.
        assertEquals(0xfff9ff00, today.getCurrentTextColor());
        assertEquals(0xffffffff, yesterday.getCurrentTextColor());
        // The time label shares a parent with the point text and shows today as MM.dd, so the
        // check follows the device's date.
        android.view.ViewGroup point = (android.view.ViewGroup) today.getParent();
        assertEquals(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM.dd")),
                ((TextView) point.findViewById(com.weltetia.app.mall.R.id.tvTime)).getText().toString());
    }

    @Test
    public void aTimelineOfOnePointShowsItsPoint() {
        Activity page = BabelActivityTest.start("");
        // One point with equal start and end times.
        TimeLinePointEntity point = new TimeLinePointEntity();
        point.startTime = point.endTime = "06.18";
        point.pointText1 = "开抢";
        TimeLineEntity line = new TimeLineEntity();
        line.pointList = new java.util.ArrayList<>(java.util.Collections.singletonList(point));
        TimeLineView view = new TimeLineView(page);
        // initView with the floor type, then update with the data, the same order the shops view
        // below uses.
        view.initView("timeline");
        view.update(line);
        ((android.view.ViewGroup) page.findViewById(android.R.id.content)).addView(view);
        StartApp.idle();
        assertEquals("06.18", ((TextView) StartApp.find(view, "id:tvTime")).getText().toString());
    }

    @Test
    public void aSlidingShopsFloorWithoutShopsShowsNone() {
        Activity page = BabelActivityTest.start("");
        BabelShopHorizontalView view = new BabelShopHorizontalView(page);
        view.initView("shopping_guide_3");
        // An empty FloorEntity carries no shops, and the size label must read 0.
        view.update(new FloorEntity());
        assertEquals("0", ((TextView) StartApp.find(view, "id:babel_shop_horizontal_size")).getText().toString());
    }
}
