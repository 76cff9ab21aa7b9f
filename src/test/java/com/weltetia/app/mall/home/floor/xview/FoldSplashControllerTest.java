/*
 * Checks that the splash fold controller binds the floor whose id the ad names and counts the fold
 * as prepared only once its image view arrives. The controller is a shared instance taken from
 * getInstance, so the order of calls matters: the ad, then the views, then the floor, then the
 * image view. It is released after each test.
 */
package com.weltetia.app.mall.home.floor.xview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.ad.AdInfo;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.animation.FoldImageView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HotProduct;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash fold binds the floor that the ad names and prepares its fold once the fold image view is set. */
@RunWith(RobolectricTestRunner.class)
public class FoldSplashControllerTest {

    /**
     * Clears the singleton's state after each test so a bound ad or floor does not carry into the
     * next.
     */
    @After
    public void release() {
        FoldSplashController.release();
    }

    @Test
    public void floorAlreadyVisibleBeforeTheImageViewIsPreparedWhenItIsSet() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MallFloor_HotProduct floor = new MallFloor_HotProduct(activity);
        floor.mFragment = new JDHomeFragment();
        // Binds a hot-product floor whose floorId is "f1" and whose data list is empty, which is
        // the id the ad will name.
        floor.getPresenter().bindFloorData(HomeFloorNewModel.toList(JDJSONArray.parseArray(
                "[{\"type\":\"hotProduct\",\"floorId\":\"f1\",\"content\":{\"data\":[]}}]")).get(0), null);
        floor.setFloorPos(0x0101);

        AdInfo ad = new AdInfo();
        ad.imageUrl = "1";
        // The ad names "f1", the floor bound above, and carries a non-empty image URL.
        ad.bindFloorId = "f1";
        FoldSplashController fold = FoldSplashController.getInstance();
        fold.checkFoldSplashBind(ad);
        // Hands over the views the fold needs; the first is left null in this test.
        fold.bindViews(null, new View(activity), new View(activity));
        // the floor lies inside the content's 2000 pixels, so it needs no scroll
        fold.onFloorSubThreadInited(floor, 2000);
        // With the floor bound but no image view yet, the fold is not prepared.
        assertFalse(fold.isFoldPrepared());

        fold.setFoldImageView(new FoldImageView(activity));
        assertTrue("the fold is prepared once its image view is set", fold.isFoldPrepared());
    }
}
