/*
 * Starts the app with the game list page named as its first activity through a system property,
 * then checks that the page shown is that activity and that its presenter and navigator are set.
 * The property is global to the JVM, so an after-hook clears it.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.common.phonecharge.charge.view.activity.ChargeGameListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The MVP game list screen opens by name with its layout, presenter and navigator.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeGameListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void opensWithItsPresenter() {
        System.setProperty("start.activity", ChargeGameListActivity.class.getName());
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(shown instanceof ChargeGameListActivity);
        assertNotNull(((ChargeGameListActivity) shown).getPresenter());
        assertNotNull(((ChargeGameListActivity) shown).getNavigator());
    }
}
