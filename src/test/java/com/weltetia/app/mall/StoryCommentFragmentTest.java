package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story's comment button on the story home asks to sign in, then shows the server's comments; a sent comment
 * (accepted by the server for the signed-in user only) joins the list under its commenter.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCommentFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void commentButtonOpensTheCommentsAndAddsOne() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params={\"des\":\"story\"}");
        System.setProperty("start.click", "id:story_comment_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:msg_et=我也想买一台,id:send_btn");
        new StartApp().start();
        View page = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("the story's comment", NewFillOrderActivityTest.hasText(page, "看着不错，电池多大？"));
        View list = StartApp.find(page, "id:listView");
        assertTrue("the new comment", NewFillOrderActivityTest.hasText(list, "我也想买一台"));
        assertTrue("its commenter", NewFillOrderActivityTest.hasText(list, "jd_test"));
        assertFalse("no anonymous row", NewFillOrderActivityTest.hasText(list, "佚名"));
    }
}
