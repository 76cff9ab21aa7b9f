/*
 * Drives the colour-shopping flow under Robolectric with MallServer running. The blank activity
 * starts the camera activity and finishes once it gets window focus. The test then calls the
 * camera view's surface callbacks by hand and pushes a built red preview frame through the shadow
 * camera. It polls until the activity holds its matches. A second test loads the category
 * selection, takes one category out and reads the comma-joined result extra.
 */
package com.weltetia.app.mall.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import stubserver.MallServer;

/** Colour shopping: the blank page opens the camera page, whose preview frames' colour is matched with the products named in that colour. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void redFrameFindsTheRedProduct() throws Exception {
        // MallServer runs before any activity sends requests, and the main frame is set up first
        // so the app-wide state it builds exists before the colour pages.
        MallServer.start();
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        // Window focus is what triggers the hand-off, so setup alone is not enough; the intent it
        // starts is reused below to build the camera activity.
        blank.onWindowFocusChanged(true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(blank.isFinishing());

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, next).setup().visible().get();
        // Runs layout and posted tasks so the camera view has its size before the surface
        // callbacks below read getWidth and getHeight.
        shadowOf(Looper.getMainLooper()).idle();
        CameraView view = activity.cameraView;
        // the platform's surface callbacks open the camera and start its preview
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, view.getWidth(), view.getHeight());
        // The camera field is private, so reflection is how the test reaches the shadow camera
        // that delivers preview frames.
        Field field = CameraView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // an NV21 frame of pure red: Y 81, then V 240 and U 90 pairs
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 81);
        // Starts right after the luma plane and stops while a whole pair still fits, so an odd
        // trailing byte is left as it was.
        for (int i = size.width * size.height; i + 1 < frame.length; i += 2) {
            frame[i] = (byte) 240;
            frame[i + 1] = (byte) 90;
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Matching completes asynchronously, so each of up to 100 rounds sleeps 50 ms of real time
        // and advances the main looper until matchWareInfos is set.
        for (int i = 0; i < 100 && activity.matchWareInfos == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(activity.matchWareInfos);
        assertEquals(1, activity.matchWareInfos.length());
        assertEquals("3002", activity.matchWareInfos.getJSONObject(0).getString("wareId"));
        // The tip view's background takes the detected colour, checked by channel ranges rather
        // than one exact value.
        int tip = ((ColorDrawable) activity.findViewById(R.id.color_camera_tip).getBackground()).getColor();
        assertTrue(Color.red(tip) > 200 && Color.green(tip) < 60 && Color.blue(tip) < 60);
    }

    @Test
    public void aTappedCategoryLeavesTheSelection() throws Exception {
        MallServer.start();
        CategoriesSelectionActivity activity = Robolectric.buildActivity(CategoriesSelectionActivity.class).setup().visible().get();
        // The categories load through MallServer asynchronously; contentView turning visible marks
        // them as loaded.
        for (int i = 0; i < 100 && activity.contentView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // with no saved choice every category starts selected, so a tap takes one out
        GridView grid = activity.categoryGrid;
        // getView builds a fresh item view for position 1, and performItemClick hands it to the
        // grid's item listener with position and id both 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        activity.submitButton.performClick();
        // The extra is a comma-joined list of category names, so the tapped category's toString
        // must be missing after splitting.
        String selected = shadowOf(activity).getResultIntent().getStringExtra("color_buy_selected_categories");
        assertFalse(Arrays.asList(selected.split(",")).contains(activity.categories.get(1).toString()));
    }
}
