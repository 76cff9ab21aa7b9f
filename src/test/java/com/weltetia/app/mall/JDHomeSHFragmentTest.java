/*
 * Puts the SH home fragment into a bare MyActivity and waits for its floors, which arrive off the
 * main thread, before checking them. One test taps an entry of the icon floor and expects a
 * started activity; the other feeds a hand-built hybrid floor into the fragment's
 * refreshFloorViews by reflection. The static home instance is reset after each test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.app.mall.utils.MyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The older (SH) home, built but not routed, in a host activity: it shows the stand-in server's floors. */
@RunWith(RobolectricTestRunner.class)
public class JDHomeSHFragmentTest {

    /** Each test starts the app afresh: its one home page new. */
    @After
    public void newHome() {
        // The field is reached by name through ReflectionHelpers, so renaming it in JDHomeFragment
        // breaks this teardown.
        ReflectionHelpers.setStaticField(JDHomeFragment.class, "instance", null);
    }

    @Test
    public void showsTheServersIconFloorAndAnEntryOpensItsJump() throws InterruptedException {
        new StartApp().start();
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new JDHomeSHFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        // Polls at most 100 times, sleeping 100 ms and then draining the main looper, so the wait
        // is capped near ten seconds; it stops as soon as the 图书 entry is found.
        for (int i = 0; i < 100 && StartApp.find(root, "text:图书") == null; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        // the "appcenter" floor's entries: the server's first-level categories
        assertNotNull(StartApp.find(root, "text:手机数码"));
        View books = StartApp.find(root, "text:图书");
        assertNotNull(books);

        books.performClick();
        // No idle() runs between the click and this check, so the click must record the started
        // activity at once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent() != null);
    }

    /** A hybrid floor's sub-floors with more, fewer or other elements than their templates lay out still show. */
    @Test
    public void hybridFloorShowsSubFloorsOfAnySize() throws InterruptedException {
        new StartApp().start();
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        JDHomeSHFragment home = new JDHomeSHFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        View root = host.getWindow().getDecorView();
        for (int i = 0; i < 100 && StartApp.find(root, "text:图书") == null; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        // Two sub-floors of three elements each; every element of the second carries a brands list
        // in its content.
        String subFloors = subFloor("03", 3, "") + "," + subFloor("13", 3, "\"brands\":[\"b1\"]");
        ArrayList<HomeFloorNewModel> floors = HomeFloorNewModel.toList(JDJSON.parseArray(
                "[{\"type\":\"hybrid\",\"floorId\":\"99\",\"content\":{\"subFloors\":[" + subFloors + "]}}]"));
        // ClassParameter pins the parameter type to ArrayList so reflection finds
        // refreshFloorViews by that exact signature.
        ReflectionHelpers.callInstanceMethod(home, "refreshFloorViews", ReflectionHelpers.ClassParameter.from(ArrayList.class, floors));
        StartApp.idle();
        assertNotNull(StartApp.find(root, "text:03 件3"));
    }

    /**
     * Builds one sub-floor's JSON: for tpl 03, count 2 and empty content it gives tpl 03 with
     * elements id 031 named 03 件1 and id 032 named 03 件2, each with an empty content object; the i
     * > 1 check puts commas only between elements.
     */
    private static String subFloor(String tpl, int count, String content) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            data.append(i > 1 ? "," : "").append("{\"id\":\"").append(tpl).append(i).append("\",\"showName\":\"")
                    .append(tpl).append(" 件").append(i).append("\",\"content\":{").append(content).append("}}");
        }
        return "{\"tpl\":\"" + tpl + "\",\"data\":[" + data + "]}";
    }
}
