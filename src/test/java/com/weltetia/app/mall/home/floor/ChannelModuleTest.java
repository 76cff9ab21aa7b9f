/*
 * Builds the channel module for a MaiDian floor on a plain activity and checks both of its paths.
 * After addItems, the module shows its pictures and a click on one starts product detail.
 * addShowNameDecoration adds the left and right bars for a non-empty show name and removes them
 * when it is called again with an empty one.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MaiDian;
import com.weltetia.app.mall.home.floor.view.view.module.MallFloorModule_Channel;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel module: two pictures that open the element's jump, and white bars beside a show name only. */
@RunWith(RobolectricTestRunner.class)
public class ChannelModuleTest {

    /**
     * Makes an element with the given showName, two picture URLs on the loopback address and a
     * product-detail jump for sku 1001. showName is spliced into the JSON as it is, so it must not
     * contain a quote or a backslash.
     */
    private static FloorElement element(String showName) {
        return new FloorElement(JDJSONObject.parseObject("{\"showName\":\"" + showName + "\",\"img\":\"http://127.0.0.1/a.png\",\"img2\":\"http://127.0.0.1/b.png\","
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"channel\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}"));
    }

    @Test
    public void picturesOpenTheJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloorModule_Channel module = new MallFloorModule_Channel(activity, new MallFloor_MaiDian(activity));
        activity.setContentView(module);
        module.addItems(element("频道"));
        assertNotNull(module.findViewById(R.id.homefloor_module_channel_img));
        // Clicks the second picture; the started intent must name ProductDetailActivity.
        module.findViewById(R.id.homefloor_module_channel_img2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void barsOnlyBesideAShowName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloorModule_Channel module = new MallFloorModule_Channel(activity, new MallFloor_MaiDian(activity));
        activity.setContentView(module);
        module.addShowNameDecoration(element("频道"));
        assertNotNull(module.findViewById(R.id.homefloor_module_channel_decoration_right));
        // the left bar keeps its default place, 54 of the design from the left
        assertEquals(FloorSizeUtil.scale(54), ((RelativeLayout.LayoutParams) module.findViewById(R.id.homefloor_module_channel_decoration_left).getLayoutParams()).leftMargin);

        // Called again on the same module with an empty name, the method takes away both bars that
        // the first call added.
        module.addShowNameDecoration(element(""));
        assertNull(module.findViewById(R.id.homefloor_module_channel_decoration_left));
        assertNull(module.findViewById(R.id.homefloor_module_channel_decoration_right));
    }
}
