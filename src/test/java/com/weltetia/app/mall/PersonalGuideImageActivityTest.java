/*
 * Opens the guide page by name with an image URL on local port 1. It then reaches the page's
 * drawee controller listener by reflection and calls its final-image callback with an ImageInfo
 * twice as wide as the screen. The page must size the view to the screen width, keeping the
 * picture's aspect ratio.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.weltetia.app.mall.personel.PersonalGuideImageActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The personal tab's guide page sizes its image to the loaded picture, scaled down to the screen width,
 * once Fresco reports the final image to the listener that the page gave its controller.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalGuideImageActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sizesTheGuideImageToTheLoadedPicture() throws Exception {
        System.setProperty("start.activity", ".personel.PersonalGuideImageActivity");
        System.setProperty("start.extras", "IMAGE_URL=http://127.0.0.1:1/guide.png");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertTrue(page instanceof PersonalGuideImageActivity);
        // The image view is taken as the first child of the content view's first child; the cast
        // fails if the layout changes that nesting.
        SimpleDraweeView image = (SimpleDraweeView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // getControllerListener is not public on AbstractDraweeController, so it is looked up as a
        // declared method and made accessible before invoking it on the view's controller.
        Method listenerOf = AbstractDraweeController.class.getDeclaredMethod("getControllerListener");
        listenerOf.setAccessible(true);
        ControllerListener<Object> listener = (ControllerListener<Object>) listenerOf.invoke(image.getController());
        int width = DPIUtil.getWidth();
        listener.onFinalImageSet("guide", new ImageInfo() {
            public int getWidth() {
                return width * 2;
            }

            public int getHeight() {
                return width;
            }

            public QualityInfo getQualityInfo() {
                return ImmutableQualityInfo.FULL_QUALITY;
            }
        }, null);
        // Worked example: on a screen 1080 px wide the fake image is 2160 x 1080. Scaling it to
        // 1080 wide halves both sides, so the view must be 1080 x 540.
        assertEquals(width, image.getLayoutParams().width);
        assertEquals(width / 2, image.getLayoutParams().height);
    }
}
