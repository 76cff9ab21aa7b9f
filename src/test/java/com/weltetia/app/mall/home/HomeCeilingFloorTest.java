/*
 * Opens the main frame through HomeEngineFloorsTest.start. It looks for the ceiling floor among
 * the direct children of the view holding HomeTitle, rather than in the floor list, and for the
 * banner floor it depends on. Once both exist and the ceiling reports it can show, the list is
 * scrolled past the banner and the ceiling's visibility must change from GONE to VISIBLE.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearWithCenterIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's ceiling floor floats over the home below the bar (FloorViewHelper), hidden until its anchor floor has scrolled away. */
@RunWith(RobolectricTestRunner.class)
public class HomeCeilingFloorTest {

    @Test
    public void ceilingFloorShowsOnceItsAnchorScrolledAway() {
        View home = HomeEngineFloorsTest.start().getWindow().getDecorView();
        MallFloor_LinearWithCenterIcon ceiling = null;
        MallFloor_Banner anchor = null;
        // Polls up to 100 rounds, since floors arrive from MallServer asynchronously and
        // isCanBeShow may still be false when the view first appears.
        for (int i = 0; i < 100 && (ceiling == null || !ceiling.isCanBeShow() || anchor == null); i++) {
            HomeEngineFloorsTest.idle();
            ViewGroup root = (ViewGroup) HomeEngineFloorsTest.find(home, HomeTitle.class).getParent();
            // Only direct children are scanned, and the last match wins.
            for (int j = 0; j < root.getChildCount(); j++) {
                if (root.getChildAt(j) instanceof MallFloor_LinearWithCenterIcon) {
                    ceiling = (MallFloor_LinearWithCenterIcon) root.getChildAt(j);
                }
            }
            anchor = HomeEngineFloorsTest.find(home, MallFloor_Banner.class);
        }
        assertNotNull("the ceiling floor floats over the home, not in its list", ceiling);
        assertTrue(ceiling.isCanBeShow());
        assertEquals("hidden while its anchor shows", View.GONE, ceiling.getVisibility());
        int[] location = new int[2];
        // Scrolling by the anchor's screen top plus its height moves its bottom edge to the top of
        // the screen or above; a top of 300 and a height of 322 scroll 622 pixels.
        anchor.getLocationOnScreen(location);
        HomeEngineFloorsTest.find(home, ListView.class).scrollListBy(location[1] + anchor.getHeight());
        // Runs the looper so that any posted visibility change lands before the check.
        HomeEngineFloorsTest.idle();
        assertEquals("shown once the banner has scrolled under the bar", View.VISIBLE, ceiling.getVisibility());
    }
}
