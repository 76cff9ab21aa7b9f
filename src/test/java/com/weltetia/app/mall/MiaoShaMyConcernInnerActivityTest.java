package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.miaosha.activity.MiaoShaMyConcernInnerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The flash sale's title icon opens the reminders page, which lists the reminded wares with no retry button over them. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaMyConcernInnerActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void titleIconListsTheReminders() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaActivity");
        System.setProperty("start.click", "id:id_title_more_iv");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaMyConcernInnerActivity.class, shown.getClass());
        assertTrue("a product of the data set is listed", MiaoShaSoldOutActivityTest.listsAProduct(shown));
        assertFalse("the retry button stays in the hidden error view", shown.findViewById(R.id.loading_error_but).isShown());
    }
}
