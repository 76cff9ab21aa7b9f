package com.weltetia.app.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.utils.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older (SH) home, built but not routed, in a host activity: it shows the stand-in server's floors. */
@RunWith(RobolectricTestRunner.class)
public class JDHomeSHFragmentTest {

    @Test
    public void showsTheServersIconFloorAndAnEntryOpensItsJump() throws InterruptedException {
        new StartApp().start();
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new JDHomeSHFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        for (int i = 0; i < 100 && StartApp.find(root, "text:图书") == null; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        // the "appcenter" floor's entries: the server's first-level categories
        assertNotNull(StartApp.find(root, "text:手机数码"));
        View books = StartApp.find(root, "text:图书");
        assertNotNull(books);

        books.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent() != null);
    }
}
