/*
 * Checks text that screens fill in from values, such as counts and rates. Each test starts a
 * screen through StartApp, runs a click script and reads one TextView by its id, all through the
 * text helper. The @After method clears the three start properties that the helper sets.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * Strings that the screens fill with values show them: a worth-buying album's like count after a like, the
 * discovery author page's follower count after a follow, an activity page's comment count and good rate.
 */
@RunWith(RobolectricTestRunner.class)
public class FormattedStringsTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * Sets all three properties, so an empty extras or click string still replaces any earlier
     * value. Returns the text of the view with the given id on the top shown activity.
     */
    private static String text(String activity, String extras, String clicks, String id) {
        System.setProperty("start.activity", activity);
        System.setProperty("start.extras", extras);
        System.setProperty("start.click", clicks);
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        return ((TextView) StartApp.find(page.getWindow().getDecorView(), "id:" + id)).getText().toString();
    }

    /**
     * Fills the login form with the test user and confirms it, for use after a tap that asks the
     * user to sign in.
     */
    private static final String SIGN_IN = "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button";

    @Test
    public void albumLikeCountFollowsTheLike() {
        // The like is tapped first, then the sign-in runs, and the count should then read 5人喜欢.
        assertEquals("5人喜欢", text(".worthbuy.view.activity.WorthbuyAlbumActivity", "id=7", "id:like_text," + SIGN_IN, "like_text"));
    }

    @Test
    public void authorPageCountsTheNewFollower() {
        // the author's other followers in the data set, and this user
        MallServer.start();
        // The data set's root is a private field, so it is read by reflection to count the
        // author's followers as the stub server holds them.
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        JSONArray pins = root.getJSONObject("authorFollowers").getJSONArray("数码小编");
        // Counts the other followers and adds one for this follow. For example, 3 pins that
        // include jd_test give 3 - 1 + 1 = 3, while 3 pins without it give 4.
        int followers = pins.size() - (pins.contains("jd_test") ? 1 : 0) + 1;
        assertEquals("authorpage follownums " + followers, text(".faxianV2.view.activity.FaxianAuthorPageActivity", "authorId=数码小编",
                "text:关注," + SIGN_IN, "author_fans"));
    }

    @Test
    public void activityPageProductShowsItsCommentCountAndGoodRate() {
        // No clicks are needed: the product on activity 9002's page should show a comment count of
        // 0 and a good rate of 97%.
        assertEquals("babel product whole comments count 0 babel product good comments rate 97%",
                text("com.weltetia.common.babel.view.activity.BabelActivity", "activityId=9002", "",
                        "tv_babel_product_normal_comments_count"));
    }
}
