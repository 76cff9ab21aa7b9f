/*
 * Drives the app through StartApp, which reads its launch and a click script from start.* system
 * properties, against the data held by MallServer, and then inspects the views of the activity on
 * top of StartApp.SHOWN. The first test works out its expected numbers straight from MallServer's
 * JSON root: the browse count, the comments carrying the activity's id, and the praises by users
 * other than jd_test. It compares them with the row titled 新品上市. The second test opens the
 * dynamics page directly for shop 1502. The helpers text and rowOf are shared with the other
 * tests, and @After clears the properties so that a later StartApp does not replay this test's
 * script.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.sample.jshop.JShopDynamicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * The shop details page's 动态 opens the shop's dynamics: a row per activity with its browse, praise (every user's)
 * and comment counts (the shop's own name stays in the hidden row head); a dynamic's comment count opens its detail;
 * the signed-in user's 赞 counts once among every user's, and a second 赞 takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class JShopDynamicActivityTest {

    /**
     * Comma-separated click steps that lead from the home search to the shop's dynamics page; they
     * are spliced into the first test's start.click so that the final id:good_num step acts on
     * that page.
     */
    static final String TO_DYNAMICS = "id:home_title_search,id:search_text=数码,wait:1000,text:搜索 \"数码\" 店铺,"
            + "id:jshop_list_whole,id:jshop_shop_bottom_first,id:jshop_btn_act_product";

    /**
     * System properties live for the whole JVM, so without this a later test in the same run would
     * start with this test's screen and clicks.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void theDetailsPagesDynamicsShowEachActivitysCountsAndItsCommentsOpenItsDetail() {
        MallServer.start();
        // Reads the private root object of MallServer's data by reflection, so the expected counts
        // come from the same JSON the server answers from.
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        JSONObject activity = root.getJSONArray("shopActivities").getJSONObject(0);
        JSONArray praisedBy = activity.getJSONArray("praisedBy");
        // Praises by everyone except jd_test: for praisedBy [a, jd_test, b] this is 3 - 1 = 2, and
        // without jd_test it is simply the array's size.
        int others = praisedBy.size() - (praisedBy.contains("jd_test") ? 1 : 0);
        // signed in, the first dynamic's 赞
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview" + ShoppingCartNewActivityTest.SIGN_IN
                + ",id:0x0," + TO_DYNAMICS + ",id:good_num");
        // The script signs in, goes to the dynamics and taps the first 赞, so after this the user's
        // own praise is included in the row's count.
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(JShopDynamicActivity.class, shown.getClass());
        View row = rowOf(shown.getWindow().getDecorView(), "新品上市");
        int comments = 0;
        JSONArray all = root.getJSONArray("activityComments");
        // Counts every entry of activityComments whose activityId matches this activity: for
        // example, three comments of which two carry its id give 2.
        for (int i = 0; i < all.size(); i++) {
            comments += activity.getString("activityId").equals(all.getJSONObject(i).getString("activityId")) ? 1 : 0;
        }
        assertEquals(activity.getIntValue("pv") + "人浏览", text(row, R.id.browser_num));
        assertEquals(String.valueOf(comments), text(row, R.id.comment_num));
        // Expects others + 1 whether or not jd_test was already in praisedBy, because the user's
        // praise counts only once.
        assertEquals("the other users' praises and this user's", String.valueOf(others + 1), text(row, R.id.good_num));
        assertFalse("the row's shop head is hidden on the shop's own page", row.findViewById(R.id.shop_name).isShown());

        // A second tap on 赞 takes the praise back, so the count returns to others.
        row.findViewById(R.id.good_num).performClick();
        StartApp.idle();
        // The row is looked up again rather than reusing row, so the check reads whatever row the
        // list shows after it refreshes.
        assertEquals(String.valueOf(others), text(rowOf(shown.getWindow().getDecorView(), "新品上市"), R.id.good_num));

        row.findViewById(R.id.comment_num).performClick();
        StartApp.idle();
        // Robolectric only records the intent that the comment tap starts, so StartApp.launch
        // builds the detail activity from the recorded intent.
        Activity detail = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue("the activity's wares", NewFillOrderActivityTest.hasText(
                detail.findViewById(R.id.jshop_dynamic_detail_container), "智能手机 X1 64G 黑色"));
    }

    @Test
    public void aShopWithoutDynamicsShowsTheEmptyPage() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopDynamicActivity");
        // Extras are semicolon-separated key=value pairs; only shopId is given here, and it names
        // the shop without dynamics.
        System.setProperty("start.extras", "shopId=1502");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(shown.findViewById(R.id.jshop_dynamic_empty).isShown());
        assertEquals(shown.getString(R.string.jshop_no_content), text(shown.getWindow().getDecorView(), R.id.jd_tip_tv1));
    }

    /**
     * Asserts that the view is shown before returning its text, so a hidden view fails the test
     * instead of matching.
     */
    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /** The list row that shows the text. */
    static View rowOf(View root, String text) {
        java.util.List<View> all = new java.util.ArrayList<>();
        StartApp.collect(root, all);
        for (View view : all) {
            // Only shown TextViews with exactly this text qualify, and the first one met in
            // StartApp.collect's order wins.
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                View row = view;
                // Climbs from the matched TextView until its parent is a ListView, so the returned
                // view is the whole list item; the text must therefore sit inside a ListView row.
                while (!(row.getParent() instanceof android.widget.ListView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        // When no shown view has the text, the test fails with the text in its message.
        throw new AssertionError("no row shows " + text);
    }
}
