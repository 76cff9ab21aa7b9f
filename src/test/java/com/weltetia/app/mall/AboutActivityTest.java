package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.more.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab's settings open the about page, which shows the copyright line that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Both properties are read by the app starter; clearing them keeps later starts from
     * inheriting this path or screen height.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void settingsAboutShowsTheCopyright() {
        System.setProperty("start.click", "id:0x4,id:home_title_setting,text:关于");
        // A 2400dp-tall screen so the clicked entries are laid out on screen.
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        // peek reads the newest entry of SHOWN, the page reached by the last click.
        Activity about = StartApp.SHOWN.peek().get();
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(about.getWindow().getDecorView(), "Copyright © 2016 Mall. All Rights Reserved"));
    }
}
