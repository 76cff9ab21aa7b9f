/*
 * Checks the lady flash-sale floors by parsing a JSON floor model, binding it through the floor's
 * presenter inside a Robolectric activity, and then inspecting the views it builds. The plain
 * floor is built by bind(), which the first two tests share. The 668 form is set up inline,
 * because it needs init() to run before bindFloorData. After binding, each test idles the main
 * looper up to a fixed number of times until the floor has built its children. Clock and flipper
 * behaviour is driven by advancing the main looper's virtual time with idleFor.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill_1To1V668;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lady flash-sale floor: title, session clock and four products on the left, a panel on the right. */
@RunWith(RobolectricTestRunner.class)
public class LadySecKillFloorTest {

    /**
     * Builds a floor with the given number of products and returns it once bound. Product i gets
     * wareId "100"+i and a productDetail jump whose params carry skuId "100"+i, so with 5 products
     * the second one (i = 1) carries 1001, which the first test later clicks and expects to find
     * in the opened intent.
     */
    static MallFloor_Lady_SecKill bind(int products) {
        StringBuilder skus = new StringBuilder();
        for (int i = 0; i < products; i++) {
            // Separates entries with a comma from the second one on, so the joined text drops
            // straight into the skuList array.
            skus.append(i == 0 ? "" : ",").append("{\"wareId\":\"100").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"srv\":\"s\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i).append("\\\"}\"}}");
        }
        // timeRemain is 3, so the session clock runs out within the 5 seconds the first test
        // idles. The two data entries fill the left panel and the right panel.
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"ladySecKill\",\"floorId\":\"s1\","
                + "\"content\":{\"timeRemain\":3,\"nameText\":\"10点场\",\"data\":[{\"showName\":\"秒杀\",\"rightCorner\":\"更多\"},"
                + "{\"showName\":\"好店\",\"imageType\":1}]},\"skuList\":[" + skus + "]}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_SecKill floor = new MallFloor_Lady_SecKill(activity);
        // The floor is given a home fragment before binding, because this test drives
        // bindFloorData directly instead of going through init.
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // The floor counts as built once it holds at least two children. The loop gives up after
        // 100 idles without failing, which leaves any real failure to the assertions that follow.
        for (int i = 0; i < 100 && floor.getChildCount() < 2; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        return floor;
    }

    @Test
    public void showsFourProductsOpensOneAndTheClockEndsAtZero() {
        MallFloor_Lady_SecKill floor = bind(5);
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertEquals("10点场", ((TextView) floor.findViewById(R.id.tv_limit_buy_name)).getText().toString());
        LinearLayout row = floor.findViewById(R.id.layout_product);
        // Five products go in but the row holds four, so products past the fourth are not shown.
        assertEquals(4, row.getChildCount());

        // Child 1 is the second product, whose skuId is 1001.
        row.getChildAt(1).performClick();
        Activity activity = (Activity) floor.getContext();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the product's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("1001"));

        TextView clock = floor.findViewById(R.id.layout_limit_buy_time);
        // Five virtual seconds outlast the 3-second timeRemain. The clock must stop at zero and
        // must not go negative, and the entity's remaining time must read 0 as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", clock.getText().toString());
        assertEquals(0L, floor.getPresenter().getPanicFloorEntity().getRemainTime());
    }

    @Test
    public void fewerThanFourProductsHideTheFloor() {
        // Three products are one short of a full row, so the floor must end up GONE. The loop
        // below keeps idling until that happens, up to 100 times.
        MallFloor_Lady_SecKill floor = bind(3);
        for (int i = 0; i < 100 && floor.getVisibility() != View.GONE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals(View.GONE, floor.getVisibility());
    }

    /** The 668 form: its operate word takes turns with the clock until it has played its count today, then the clock stays; another day it plays again */
    @Test
    public void operateWordPlaysItsDailyCountThenTheClockStays() {
        // playCount is 2, so the operate word alternates with the clock only twice before
        // stopping. timeRemain is 600, so the clock is still running during the 30 seconds this
        // test idles.
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"ladySecKill1To1V668\",\"floorId\":\"s2\","
                + "\"content\":{\"timeRemain\":600,\"nameText\":\"10点场\",\"operateWord\":\"新品\",\"playCount\":2,\"data\":[{\"showName\":\"秒杀\"},"
                + "{\"showName\":\"好店\"}]},\"skuList\":[{\"wareId\":\"1\"},{\"wareId\":\"2\"},{\"wareId\":\"3\"}]}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_SecKill_1To1V668 floor = new MallFloor_Lady_SecKill_1To1V668(activity);
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        // The 668 form is set up through init() with the fragment, the model and the parent floor
        // list before its presenter binds the data.
        floor.init(new JDHomeFragment(), model, null, floors, true);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && floor.getChildCount() < 2; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        // The flipper is the third child of the title frame. Its child 0 is the operate word and
        // child 1 is the clock.
        JDViewFlipper flipper = (JDViewFlipper) ((FrameLayout) floor.findViewById(R.id.rl_title_layout)).getChildAt(2);
        assertEquals(0, flipper.getDisplayedChild());
        // Thirty virtual seconds is enough for two plays of the word, after which the flipper must
        // rest on the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("the clock stays once the word has played twice", 1, flipper.getDisplayedChild());
        assertFalse(floor.getPresenter().getIsAddToAnimationTree());

        // Overwrites the stored play record so it keeps the same word and count but carries an
        // earlier day, which makes the presenter count the word as not yet played today.
        CommonUtil.putStringToPreference("OperateWordData", "新品|1970-01-01|2");
        assertTrue("another day the word plays again", floor.getPresenter().getIsAddToAnimationTree());
    }

    /** The 668 form with its left panel only and products without jumps: the right module still builds, and a tap on the title opens nothing */
    @Test
    public void oneElementAndProductsWithoutJumpsBuildAndTheTitleTapOpensNothing() {
        // Only one data entry is given, no operateWord is set, and none of the skus has a jump.
        // Even so, the floor must still reach two children, and tapping the title must start no
        // activity.
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"ladySecKill1To1V668\",\"floorId\":\"s3\","
                + "\"content\":{\"timeRemain\":600,\"nameText\":\"10点场\",\"data\":[{\"showName\":\"秒杀\"}]},"
                + "\"skuList\":[{\"wareId\":\"1\"},{\"wareId\":\"2\"},{\"wareId\":\"3\"}]}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_SecKill_1To1V668 floor = new MallFloor_Lady_SecKill_1To1V668(activity);
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.init(new JDHomeFragment(), model, null, floors, true);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && floor.getChildCount() < 2; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        // Both the left and the right module have to exist, even though the data holds a single
        // element.
        assertEquals(2, floor.getChildCount());
        floor.findViewById(R.id.rl_title_layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
