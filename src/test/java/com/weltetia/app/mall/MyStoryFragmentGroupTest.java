package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.story.StoryContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story's author in the story home opens the author's home page (MyStoryFragmentGroup), which lists the stories
 * the server holds of that author (userHomePage) under the author's name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStoryFragmentGroupTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void authorsHomeListsTheAuthorsStories() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params={\"des\":\"story\"}");
        System.setProperty("start.click", "text:阿杰");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(StoryContainerActivity.class, page.getClass());
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机"); i++) {
            StartApp.idle();
        }
        assertTrue("the author's story", NewFillOrderActivityTest.hasText(root, "周末给家里换了新耳机，音质比想的好"));
        assertTrue("the author's name", NewFillOrderActivityTest.hasText(root, "阿杰"));
        assertFalse("another author's story", NewFillOrderActivityTest.hasText(root, "开学季的书包和文具一次买齐"));
    }
}
