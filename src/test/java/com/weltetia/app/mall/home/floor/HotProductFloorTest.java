/*
 * Tests the hot-product floor. bind builds a model with a three-entry label list and one data
 * element whose img fields are spliced in by the caller. It binds the model through the presenter
 * and waits until the floor gains children or stops being visible. The display test walks the
 * floor's direct children in order, collecting text from TextViews and from the first child of
 * nested LinearLayouts, and counting clickable drawee views as pictures. The hidden test passes
 * only two image fields and expects a GONE floor with no children.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HotProduct;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot-product floor: three pictures with their labels under a title; a picture opens the element's jump; fewer than three pictures hide it. */
@RunWith(RobolectricTestRunner.class)
public class HotProductFloorTest {

    private static MallFloor_HotProduct bind(Activity activity, String images) {
        // The images argument opens the element object, so each of its fields must end with a
        // comma. The middle label entry is empty.
        String json = "{\"type\":\"hotProduct\",\"floorId\":\"h1\",\"content\":{\"liYiText\":[\"Hot\",\"\",\"New\"],\"data\":[{" + images
                + "\"showName\":\"Best sellers\",\"subTitle\":\"this week\",\"titleColors\":\"#ff0000,#0000ff\",\"sourceValue\":\"hp\","
                + "\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"3003\\\"}\"}}]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_HotProduct floor = new MallFloor_HotProduct(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && floor.getChildCount() == 0 && floor.getVisibility() == View.VISIBLE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        return floor;
    }

    @Test
    public void showsThreePicturesAndOneOpensTheJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_HotProduct floor = bind(activity, "\"img\":\"a.jpg\",\"img2\":\"b.jpg\",\"img3\":\"c.jpg\",");
        StringBuilder texts = new StringBuilder();
        SimpleDraweeView picture = null;
        int pictures = 0;
        for (int i = 0; i < floor.getChildCount(); i++) {
            View child = floor.getChildAt(i);
            // Text is joined in child order, so the expected string also fixes the order of the
            // views.
            if (child instanceof TextView) {
                texts.append(((TextView) child).getText()).append('|');
            } else if (child instanceof LinearLayout) {
                // The cast assumes that the first child of each nested LinearLayout is a TextView.
                texts.append(((TextView) ((LinearLayout) child).getChildAt(0)).getText()).append('|');
            } else if (child instanceof SimpleDraweeView && child.hasOnClickListeners()) {
                picture = (SimpleDraweeView) child;
                pictures++;
            }
        }
        // With labels Hot, empty and New, only two label texts appear. The empty one adds nothing
        // to the joined string.
        assertEquals("a label for each picture with one, then the title and sub-title", "Hot|New|Best sellers|this week|", texts.toString());
        assertEquals(3, pictures);
        View background = floor.getChildAt(0);
        assertTrue("the background comes first, drawn under the pictures", background instanceof SimpleDraweeView && !background.hasOnClickListeners());
        // picture holds the last clickable picture found. It opens the element's single jump with
        // sku 3003.
        picture.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the element's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("3003"));
    }

    @Test
    public void hiddenWithFewerThanThreePictures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_HotProduct floor = bind(activity, "\"img\":\"a.jpg\",\"img2\":\"b.jpg\",");
        assertEquals(View.GONE, floor.getVisibility());
        // Besides being hidden, the floor must not have added any children.
        assertEquals(0, floor.getChildCount());
    }
}
