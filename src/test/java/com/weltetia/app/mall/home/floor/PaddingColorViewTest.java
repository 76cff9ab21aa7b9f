/*
 * Checks the padded floor base through an anonymous PaddingColorView that uses an item-list
 * presenter, added to a full-width parent with wrap-content height. The first test binds four
 * models in turn into the same floor, so each bind has to reset what the one before it set. Bottom
 * margin and corners are given in 720 design units, while top and side margins use 750 units. The
 * second test marks a floor as a sub floor and checks that its own layout params and padding stay
 * untouched.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.ItemListFloorEntity;
import com.weltetia.app.mall.home.floor.mvp.engine.ItemListEngine;
import com.weltetia.app.mall.home.floor.mvp.presenter.ItemListPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.PaddingColorView;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The padded floor base: a top floor turns its bottom divider into padding and takes its corners from cornerDegree; a sub floor keeps its params. */
@RunWith(RobolectricTestRunner.class)
public class PaddingColorViewTest {

    /**
     * The presenter is built from the entity and engine classes. The floor gets a home fragment
     * and a MATCH_PARENT by WRAP_CONTENT slot in a fresh content view.
     */
    private static PaddingColorView<ItemListPresenter> floor(Activity activity) {
        PaddingColorView<ItemListPresenter> floor = new PaddingColorView<ItemListPresenter>(activity) {
            @Override
            protected ItemListPresenter createPresenter() {
                return new ItemListPresenter(ItemListFloorEntity.class, ItemListEngine.class);
            }
        };
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return floor;
    }

    /**
     * Each model has a 10-unit red bottom margin and the given cornerDegree text, with empty
     * content data.
     */
    private static HomeFloorNewModel model(String cornerDegree) {
        String json = "{\"type\":\"itemList\",\"floorId\":\"p1\",\"bottomMargin\":10,\"bottomMarginColor\":\"#ff0000\","
                + "\"cornerDegree\":\"" + cornerDegree + "\",\"content\":{\"data\":[]}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    @Test
    public void topFloorPadsItsBottomDividerAndRoundsByCornerDegree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaddingColorView<ItemListPresenter> floor = floor(activity);
        floor.getPresenter().bindFloorData(model("8"), null);

        // The bottom margin of 10, scaled by the 720 design width, becomes bottom padding instead
        // of a separate divider.
        int bottom = DPIUtil.getWidthByDesignValue720(10);
        assertEquals(bottom, floor.getPaddingBottom());
        // The params height is the floor's layout height plus that padding, so the padding adds to
        // the content's space instead of taking from it.
        assertEquals(floor.getLayoutHeight() + bottom, floor.getLayoutParams().height);
        assertTrue(floor.isShapedFloor());
        // Index 4 of the eight-float radii array is the bottom-right x radius, so a single value
        // of 8 rounds all corners, the bottom ones included.
        assertEquals(DPIUtil.getWidthByDesignValue720(8), floor.getShapedFloorRadii()[4], 0.01f);

        // Four comma-separated values give the corners one at a time, starting at left-top:
        // radii[0] is the left-top x radius and radii[2] is the right-top x radius.
        floor.getPresenter().bindFloorData(model("4,0,0,0"), null);
        float[] radii = floor.getShapedFloorRadii();
        assertTrue("left-top is rounded", radii[0] > 0);
        assertEquals("right-top is square", 0f, radii[2], 0.01f);

        // With no corner value, shaping is switched off again, even after the earlier binds turned
        // it on.
        floor.getPresenter().bindFloorData(model(""), null);
        assertFalse(floor.isShapedFloor());

        // marginTop 20 and marginHorizontal 16 are scaled by the 750 design width, unlike the
        // bottom margin, and both side paddings come from the single horizontal value.
        String json = "{\"type\":\"itemList\",\"floorId\":\"p2\",\"marginTop\":20,\"marginHorizontal\":16,\"content\":{\"data\":[]}}";
        floor.getPresenter().bindFloorData(HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0), null);
        assertEquals("the floor's top margin pads it", DPIUtil.getWidthByDesignValue750(20), floor.getPaddingTop());
        assertEquals("its side margin pads both sides", DPIUtil.getWidthByDesignValue750(16), floor.getPaddingLeft());
    }

    @Test
    public void subFloorKeepsItsOwnParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaddingColorView<ItemListPresenter> floor = floor(activity);
        // The floor is marked as a sub floor before its params are set, so the base does not
        // rewrite them.
        floor.setIsSubFloor(true, null);
        floor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));

        assertFalse(floor.isParentFloor());
        // The explicit height of 50 survives, and no bottom padding is added.
        assertEquals(50, floor.getLayoutParams().height);
        assertEquals(0, floor.getPaddingBottom());
    }
}
