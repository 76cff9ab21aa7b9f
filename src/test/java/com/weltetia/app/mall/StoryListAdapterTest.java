package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story's like button on the story home asks to sign in, then the server counts the like for the user (the pinned
 * story's 12 likes of the data set become 13); a second tap withdraws it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryListAdapterTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void likeIsCountedForTheSignedInUser() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params={\"des\":\"story\"}");
        System.setProperty("start.click", "id:story_favorite_button," + PhoneChargeActivityTest.SIGN_IN);
        new StartApp().start();
        View page = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        TextView count = (TextView) StartApp.find(page, "id:story_favorite_count");
        assertEquals("13", count.getText().toString());
        StartApp.find(page, "id:story_favorite_button").performClick();
        StartApp.idle();
        assertEquals("12", ((TextView) StartApp.find(page, "id:story_favorite_count")).getText().toString());
    }
}
