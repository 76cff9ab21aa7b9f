package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianFollowActivity;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * Signed in, the discovery tab's left button opens the follow list: each author with the users who follow him, his
 * inventories, then his articles; its button follows the author, counted once among them, and unfollows again;
 * signed out meanwhile, the list is asked for again from its first author.
 */
@RunWith(RobolectricTestRunner.class)
public class FaxianFollowActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void followListShowsEachAuthorsReleasesAndCountsTheFollow() {
        MallServer.start();
        JSONObject root = ReflectionHelpers.getField(MallServer.data(), "root");
        // each author's followers other than the user (none for an author whom the data set gives none)
        Map<String, Integer> others = new LinkedHashMap<>();
        for (Object article : root.getJSONArray("articles")) {
            String author = ((JSONObject) article).getString("authorName");
            JSONArray pins = root.getJSONObject("authorFollowers").getJSONArray(author);
            others.put(author, pins == null ? 0 : pins.size() - (pins.contains("jd_test") ? 1 : 0));
        }
        System.setProperty("start.qualifiers", "h2400dp");
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:0x2,id:left,id:cfb_follow");
        new StartApp().start();
        Activity follow = StartApp.SHOWN.peek().get();
        assertEquals(FaxianFollowActivity.class, follow.getClass());
        View list = follow.findViewById(R.id.follow_content);
        // every article of the data set, once as an inventory and once as an article
        List<String> titles = new ArrayList<>();
        for (View view : shown(list)) {
            if (view.getId() == R.id.tv_follow_list_title) {
                titles.add(((TextView) view).getText().toString());
            }
        }
        JSONArray articles = root.getJSONArray("articles");
        assertEquals(2 * articles.size(), titles.size());
        for (int i = 0; i < articles.size(); i++) {
            String title = articles.getJSONObject(i).getString("title");
            assertEquals(title, 2, titles.stream().filter(title::equals).count());
        }
        assertEquals("数码小编", ((TextView) StartApp.find(list, "id:tv_unfollowed_author_name")).getText().toString());
        TextView button = (TextView) StartApp.find(list, "id:cfb_follow");
        assertEquals("已关注", button.getText().toString());
        assertEquals(counts(others, "数码小编"), counts(list));

        button.performClick();
        for (int i = 0; i < 20 && "已关注".equals(button.getText().toString()); i++) {
            StartApp.idle(); // the stand-in's answer, a busy machine may take a while
        }
        assertEquals("关注", ((TextView) StartApp.find(list, "id:cfb_follow")).getText().toString());
        assertEquals(counts(others, null), counts(list));

        // signed out while away from it, the list comes back from its first author on
        LoginUserBase.logoutOnlineInfo();
        StartApp.SHOWN.peek().pause().resume();
        StartApp.idle();
        assertEquals(others.keySet(), counts(list).keySet());
    }

    /** Each author's count of followers as the list tells it, the followed author's counting the user. */
    static Map<String, String> counts(Map<String, Integer> others, String followed) {
        Map<String, String> counts = new LinkedHashMap<>();
        others.forEach((author, n) -> counts.put(author, (author.equals(followed) ? n + 1 : n) + "人已关注"));
        return counts;
    }

    /** Each author's count of followers shown beside his name in the list. */
    static Map<String, String> counts(View list) {
        Map<String, String> counts = new LinkedHashMap<>();
        for (View view : shown(list)) {
            if (view.getId() == R.id.tv_unfollowed_author_name) {
                counts.put(((TextView) view).getText().toString(),
                        ((TextView) ((View) view.getParent()).findViewById(R.id.tv_last_update)).getText().toString());
            }
        }
        return counts;
    }

    static List<View> shown(View root) {
        List<View> all = new ArrayList<>();
        StartApp.collect(root, all);
        all.removeIf(view -> !view.isShown());
        return all;
    }
}
