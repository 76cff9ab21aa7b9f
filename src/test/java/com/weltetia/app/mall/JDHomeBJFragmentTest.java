package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.home.JDHomeBJFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the older home's floors use to tell whether they are on screen (exposure, auto-slide, lazy loading). */
@RunWith(RobolectricTestRunner.class)
public class JDHomeBJFragmentTest {

    /** A floor is on screen when it overlaps the visible part of the page, not when it only touches its edge. */
    @Test
    public void floorIsVisibleOnlyWhenItOverlapsTheScreen() {
        new StartApp().start();
        assertTrue(JDHomeBJFragment.isViewVisible(1000, 800, 1700, 300));
        assertTrue(JDHomeBJFragment.isViewVisible(1000, 800, 900, 200));
        assertFalse(JDHomeBJFragment.isViewVisible(1000, 800, 1800, 300));
        assertFalse(JDHomeBJFragment.isViewVisible(1000, 800, 700, 300));
    }
}
