/*
 * Checks that each floor class in FLOORS shows on the home tab served by MallServer and that a tap
 * opens one of four pages. For each class it polls until a visible instance has something to tap
 * and drains earlier start requests. It then taps the parts in tree order until one starts an
 * activity, waiting out the click checks before each tap. The other home tests reuse clickables,
 * clickable and afterClickInterval. The empty floor is checked last, by its margins alone.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement2Line;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Answer;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_BannerV662;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Empty;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown_XView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExchangeAdvert;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExclusiveOffer;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HorizonSlideAdvert;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HotProduct;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_IconNormal;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ItemList;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Activity;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill_1To1;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill_1To1V668;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Shop;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Tag;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1RightUpperTitle;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Live;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveShortVideo;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV62;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV712;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Marquee;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MyChannel;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PlusReCharge;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ProductHeader;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Rank;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ScaleCarouseFigureView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Shop;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_TransporterView;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab routes the server's newer floor types to their floors (FloorType, FloorHelper); each shows and a tap opens its jump, the empty floor as its gap */
@RunWith(RobolectricTestRunner.class)
public class HomeNewerFloorsTest {

    /**
     * All these floors share one home tab and are checked in this order; each needs matching data
     * in MallServer's home response, or its polling ends with a failed assertion.
     */
    static final List<Class<? extends MallBaseFloor>> FLOORS = Arrays.asList(MallFloor_ExchangeAdvert.class,
            MallFloor_ItemList.class, MallFloor_Lady_Tag.class, MallFloor_Lady_Activity.class,
            MallFloor_Lady_Shop.class, MallFloor_ExclusiveOffer.class, MallFloor_Rank.class,
            MallFloor_Left1RightUpperTitle.class, MallFloor_LiveV62.class, MallFloor_LiveV712.class, MallFloor_PlusReCharge.class,
            MallFloor_Shop.class, MallFloor_Live.class, MallFloor_Marquee.class, MallFloor_LiveShortVideo.class, MallFloor_HotProduct.class,
            MallFloor_HorizonSlideAdvert.class, MallFloor_Answer.class, MallFloor_TransporterView.class, MallFloor_ScaleCarouseFigureView.class,
            MallFloor_Lady_SecKill.class, MallFloor_Lady_SecKill_1To1.class,
            MallFloor_BannerV662.class,
            MallFloor_Lady_SecKill_1To1V668.class,
            MallFloor_MyChannel.class,
            MallFloor_ProductHeader.class, MallFloor_Announcement2Line.class, MallFloor_IconNormal.class,
            MallFloor_Countdown_XView.class);

    /** The shown views, in the tree's order, that listen to clicks, an item of a list that listens to its items' clicks among them. */
    static List<View> clickables(View root, List<View> out) {
        // A hidden view and its whole subtree are skipped, unlike HomeEngineFloorsTest.find, which
        // still searches under hidden views.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A view counts if it has a click listener of its own, or if its parent is an AdapterView
        // with an item listener, since an item's tap reaches that listener rather than one on the
        // item.
        if (root.hasOnClickListeners() || root.getParent() instanceof AdapterView && ((AdapterView<?>) root.getParent()).getOnItemClickListener() != null) {
            out.add(root);
        }
        // Children are added after their parent, so a floor that listens itself comes before its
        // parts.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickables(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Lets the click checks' 500 ms pass on the wall clock, and the jump's 1 s on the app's clock. */
    static void afterClickInterval() throws InterruptedException {
        // The 600 ms sleep leaves 100 ms of margin over the 500 ms check, and idling 1100 ms runs
        // posted work due within the 1 s delay.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Returns the first clickable view in tree order, or null when the subtree has none.
     */
    static View clickable(View root) {
        List<View> all = clickables(root, new ArrayList<View>());
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void newerFloorsShowAndOpenTheirJumps() throws InterruptedException {
        View home = HomeEngineFloorsTest.start().getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends MallBaseFloor> type : FLOORS) {
            List<View> targets = new ArrayList<View>();
            // clickables appends to targets, but the loop ends as soon as anything is found, so
            // entries never pile up across rounds.
            for (int i = 0; i < 100 && targets.isEmpty(); i++) {
                HomeEngineFloorsTest.idle();
                MallBaseFloor floor = HomeEngineFloorsTest.find(home, type);
                targets = floor == null ? targets : clickables(floor, targets);
            }
            assertFalse(type.getSimpleName() + " shows on the home tab", targets.isEmpty());
            // After draining, the next started activity can only come from this floor's taps.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // earlier starts
            }
            // the floor itself may listen without a jump of its own: its parts are tapped in turn
            Intent opened = null;
            for (int i = 0; i < targets.size() && opened == null; i++) {
                // a tap counts only 500 ms after the last one
                afterClickInterval();
                View target = targets.get(i);
                if (target.getParent() instanceof AdapterView) {
                    // indexOfChild gives the index among the views currently laid out, and it is
                    // passed as both position and id.
                    int position = ((AdapterView<?>) target.getParent()).indexOfChild(target);
                    ((AdapterView<?>) target.getParent()).performItemClick(target, position, position);
                } else {
                    target.performClick();
                }
                // Idling lets the tap's posted work start its activity before the check.
                HomeEngineFloorsTest.idle();
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(type.getSimpleName() + "'s tap opens its jump", opened);
            String page = opened.getComponent().getClassName();
            // Any of four pages counts, since floors differ in what their data links to.
            assertTrue(type.getSimpleName() + " opened " + page, page.equals(ProductDetailActivity.class.getName()) || page.equals(ProductListActivity.class.getName())
                    || page.equals(JShopGoodShopActivity.class.getName()) || page.equals(MiaoShaActivity.class.getName()));
        }
        // the empty floor has nothing to tap: it is the gap that its margins make
        MallFloor_Empty gap = HomeEngineFloorsTest.find(home, MallFloor_Empty.class);
        assertNotNull("MallFloor_Empty is on the home tab", gap);
        // The layout params are read as MarginLayoutParams, and both vertical margins must be
        // positive.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) gap.getLayoutParams();
        assertTrue("MallFloor_Empty takes its space", margins.topMargin > 0 && margins.bottomMargin > 0);
    }
}
