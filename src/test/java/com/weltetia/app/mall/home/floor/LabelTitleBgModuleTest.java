/*
 * Tests the label-title background module, built for a MallFloor_MaiDian with false as its third
 * argument. One ItemBg goes to addItemBackgroundImg twice, with 8f as the second argument both
 * times. The first call, with a URL and showMask set, must put both the image view and the mask
 * view into the tree. The second call, with an empty URL and no mask, must take both out while the
 * module keeps a background drawable.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorModuleBg;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MaiDian;
import com.weltetia.app.mall.home.floor.view.view.module.MallFloorModule_LabelTitleBg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The label-title module shows an item's background image with its mask, and without an image only the default background. */
@RunWith(RobolectricTestRunner.class)
public class LabelTitleBgModuleTest {

    @Test
    public void imageWithMaskThenDefaultBackgroundWithout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloorModule_LabelTitleBg module = new MallFloorModule_LabelTitleBg(activity, new MallFloor_MaiDian(activity), false);
        activity.setContentView(module);
        FloorModuleBg.ItemGroup.ItemBg item = new FloorModuleBg.ItemGroup.ItemBg();
        item.bgUrl = "http://127.0.0.1/bg.png";
        item.showMask = true;
        module.addItemBackgroundImg(item, 8f);
        assertNotNull(module.findViewById(R.id.homefloor_module_bg));
        assertNotNull(module.findViewById(R.id.homefloor_module_bg_mask));

        // The same item object is changed and passed again, so the second call finds the module
        // still holding the views from the first.
        item.bgUrl = "";
        item.showMask = false;
        module.addItemBackgroundImg(item, 8f);
        assertNull(module.findViewById(R.id.homefloor_module_bg));
        assertNull(module.findViewById(R.id.homefloor_module_bg_mask));
        assertNotNull(module.getBackground());
    }
}
