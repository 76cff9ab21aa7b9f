/*
 * Hosts BabelCustomView directly on the activity page with hand-built FloorEntity data and checks
 * two bindings. The first gives the floor a 750 by 300 size and one element of type 101 keyed
 * pics; its flexibleData JSON holds one picture with a product detail jump, and clicking that
 * picture starts ProductDetailActivity. The second leaves the width unset and gives only a
 * background colour, and checks that binding still completes and paints that colour.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.CustomEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.view.floor.BabelCustomView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom floor (no template of this version's page names it, so the test hosts it on the activity page): a picture of its picture group opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class BabelCustomFloorTest {

    @After
    public void clearStart() {
        // The three start.* system properties are process-wide, so they are cleared after each
        // test to keep one test's start command from reaching the next.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void aPictureOfTheCustomFloorsGroupOpensItsJump() {
        Activity page = BabelActivityTest.start("");
        FlexibleStyleEntity group = new FlexibleStyleEntity();
        group.type = "101";
        // The key pics names the array in flexibleData that feeds this group.
        group.key = "pics";
        group.picPuzzle = "0";
        FloorEntity floor = new FloorEntity();
        floor.width = 750;
        floor.height = 300;
        floor.flexibleFloor = new CustomEntity();
        floor.flexibleFloor.elementList = java.util.Collections.singletonList(group);
        // One picture, half the 750 design width (375) and the full 300 height, with a
        // productDetail jump for sku 1002.
        floor.flexibleFloor.flexibleData = "{\"pics\":[{\"pictureUrl\":\"http://127.0.0.1/a.jpg\",\"w\":375,\"h\":300,"
                + "\"jump\":{\"des\":\"productDetail\",\"params\":{\"skuId\":\"1002\"}}}]}";
        BabelCustomView view = new BabelCustomView(page);
        view.initView("custom");
        view.update(floor);
        ((ViewGroup) ((ViewGroup) view.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        StartApp.idle();
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductDetailActivity.class, shown.getClass());
    }

    @Test
    public void aCustomFloorWithoutADesignWidthStillBinds() {
        Activity page = BabelActivityTest.start("");
        FloorEntity floor = new FloorEntity();
        // The width is left unset, which is the case the note below is about; in Java integer
        // arithmetic an ArithmeticException comes from dividing by zero.
        floor.height = 300;
        floor.flexibleFloor = new CustomEntity();
        floor.flexibleFloor.config = new ConfigEntity();
        floor.flexibleFloor.config.bgColor = "#ff0000";
        BabelCustomView view = new BabelCustomView(page);
        view.initView("custom");
        view.update(floor); // no ArithmeticException
        // 0xffff0000 is the ARGB int for #ff0000 at full alpha, so the config's bgColor became the
        // view's ColorDrawable background.
        assertEquals(0xffff0000, ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor());
    }
}
