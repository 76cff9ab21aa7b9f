/*
 * Tests the yard module on its own, built with a MallFloor_MaiDian and set as the activity's
 * content. addItems takes one FloorElement. The first test checks that two image URLs give two
 * panel children and that the img2 view opens the jump. The second test checks that a later
 * element without img2 leaves one child and removes the img2 view from the tree.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MaiDian;
import com.weltetia.app.mall.home.floor.view.view.module.MallFloorModule_JDYard;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The yard module shows an element's two images in its panel, and the right one opens the element's jump. */
@RunWith(RobolectricTestRunner.class)
public class JDYardModuleTest {

    @Test
    public void twoImagesAndTheRightOneOpensTheJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloorModule_JDYard module = new MallFloorModule_JDYard(activity, new MallFloor_MaiDian(activity));
        activity.setContentView(module);
        // No polling follows, so the panel must already be filled when addItems returns.
        module.addItems(new FloorElement(JDJSONObject.parseObject("{\"img\":\"http://127.0.0.1/a.png\",\"img2\":\"http://127.0.0.1/b.png\","
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"yard\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}")));
        ViewGroup panel = (ViewGroup) module.findViewById(R.id.homefloor_module_jdyard_items);
        assertEquals(2, panel.getChildCount());
        // Only the second image is clicked, and the check covers the target activity, not the sku.
        module.findViewById(R.id.homefloor_module_jdyard_img2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anElementWithoutItsRightImageTakesTheOldOneOutOfThePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloorModule_JDYard module = new MallFloorModule_JDYard(activity, new MallFloor_MaiDian(activity));
        activity.setContentView(module);
        // This element has no jump, because this test only looks at the panel's children.
        module.addItems(new FloorElement(JDJSONObject.parseObject("{\"img\":\"http://127.0.0.1/a.png\",\"img2\":\"http://127.0.0.1/b.png\"}")));
        // The second call reuses the same module, so it shows what addItems does with views left
        // from an earlier element.
        module.addItems(new FloorElement(JDJSONObject.parseObject("{\"img\":\"http://127.0.0.1/c.png\"}")));
        assertEquals(1, ((ViewGroup) module.findViewById(R.id.homefloor_module_jdyard_items)).getChildCount());
        // A null result shows that the img2 view was removed from the tree, not just hidden.
        assertNull(module.findViewById(R.id.homefloor_module_jdyard_img2));
    }
}
