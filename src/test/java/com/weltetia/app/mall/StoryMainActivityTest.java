/*
 * Checks two routes to the story home against the stub mall server. The first follows the openApp
 * link one hop at a time: each activity is built from the intent the previous one asked to start,
 * so the test sees the link pass through the interface and deep-link entry activities before the
 * story home is built. The second runs a scripted sequence of clicks through StartApp, signing in
 * on the way, and then reads the activity left on top.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.app.mall.story.StoryMainActivity;
import com.weltetia.common.deeplink.DeepLinkEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The openApp link with des story opens the story home (through jingdong://storymain), which lists the server's
 * pinned story first and then the newest ones, with their authors and counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMainActivityTest {

    @Test
    public void storyHomeFromItsLinkListsTheStories() {
        // The server is started before any activity is built, because the story list the asserts
        // read comes from it.
        MallServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The params value is URI-encoded so that its JSON braces and quotes survive as a single
        // query parameter.
        Intent next = new Intent(Intent.ACTION_VIEW,
                Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode("{\"des\":\"story\"}")));
        Activity hop = Robolectric.buildActivity(InterfaceActivity.class, next).setup().get();
        // getNextStartedActivity returns the intent the activity asked to start without starting
        // it, so each hop is built by hand from that intent.
        next = shadowOf(hop).getNextStartedActivity();
        hop = Robolectric.buildActivity(DeepLinkEntryActivity.class, next).setup().get();
        next = shadowOf(hop).getNextStartedActivity();
        assertEquals(StoryMainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(StoryMainActivity.class, next).setup().get();
        View root = home.getWindow().getDecorView();
        // The list arrives asynchronously. The loop idles at most 30 times and stops as soon as
        // the newer story appears, so a missing story fails the asserts below instead of hanging
        // the test.
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机，音质比想的好"); i++) {
            StartApp.idle();
        }
        assertTrue("the pinned story", NewFillOrderActivityTest.hasText(root, "新手机到手，拍照清楚，续航一整天"));
        assertTrue("a newer story", NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机，音质比想的好"));
        assertTrue("its author", NewFillOrderActivityTest.hasText(root, "阿杰"));
    }

    @Test
    public void evaluationCentresStoryBannerOpensTheStoryHome() throws Exception {
        // The script signs in by filling the name and password fields and confirming, and only
        // then goes on to the text and id steps that reach the banner.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:待评价,id:0x0");
        // The 2400dp height qualifier applies to this run only. The finally block removes it and
        // the click script so that later tests start without them.
        System.setProperty("start.qualifiers", "h2400dp");
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.click");
            System.clearProperty("start.qualifiers");
        }
        // SHOWN.peek gives the activity shown last, which must be the story home once the banner
        // tap has run.
        Activity home = StartApp.SHOWN.peek().get();
        assertEquals(StoryMainActivity.class, home.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(home.getWindow().getDecorView(), "新手机到手，拍照清楚，续航一整天"));
    }
}
