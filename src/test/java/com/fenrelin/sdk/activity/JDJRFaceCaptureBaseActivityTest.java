/*
 * Builds the activity through its whole lifecycle with two fake cameras registered, then checks
 * the camera it opened, that camera's parameters and the resulting preview layout.
 */
package com.fenrelin.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.TextureView;

import com.fenrelin.sample.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The face capture screen opens the front camera at a preview size it supports and shows it; the engine is absent, so no frame is analysed. */
@RunWith(RobolectricTestRunner.class)
public class JDJRFaceCaptureBaseActivityTest {

    @Test
    public void opensTheFrontCameraPreview() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera 0 keeps a default CameraInfo, which faces back, so the front camera sits at index
        // 1 and the activity has to search for it rather than take the first one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        JDJRFaceCaptureBaseActivity activity = Robolectric.buildActivity(JDJRFaceCaptureBaseActivity.class).setup().get();
        TextureView preview = activity.findViewById(R.id.main_textureview);
        assertTrue(shadowOf(activity.mCamera).isPreviewing());
        Camera.Size size = activity.mCamera.getParameters().getPreviewSize();
        assertEquals(320, size.width);
        assertEquals(240, size.height);
        // The preview view's height must match the height the activity stored for the camera.
        assertEquals(activity.mCameraHeight, preview.getLayoutParams().height);
        // The expected 90 is (360 - 270) % 360, which is the front camera's 270 orientation
        // mirrored for an unrotated screen.
        assertEquals(90, shadowOf(activity.mCamera).getDisplayOrientation());
        // The static flag must still be false after setup, showing that no single-face capture
        // task ran.
        assertFalse(JDJRFaceCaptureBaseActivity.flag4JDCNSingleFaceCaptureTask);
    }
}
