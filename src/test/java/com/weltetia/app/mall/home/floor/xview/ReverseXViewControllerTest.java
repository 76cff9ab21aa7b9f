/*
 * Checks the upside-down popup's toast for a web floor whose page has not loaded yet. A shadow
 * accelerometer is added, and the controller is initialised with a floor built from JSON. Each
 * call to turn sends an upright and then an inverted reading. With a show-times count of 0 no
 * toast appears; with 1 the "unready" toast does. FloorDisplayHelper's shared count is reset
 * first.
 */
package com.weltetia.app.mall.home.floor.xview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's upside-down popup: turning the phone over before its page has loaded tells the user so, but only while the
 * web floor still has show times left (FloorDisplayHelper's count).
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseXViewControllerTest {

    /**
     * Builds the web floor from JSON with the given show times and one web view whose jump carries
     * a local URL in its params.
     */
    private static HomeWebFloorEntity reverseFloor(int showTimes) {
        return JDJSON.parseObject("{\"moduleFunction\":5,\"sourceValue\":\"reverse_1\",\"showTimes\":" + showTimes
                + ",\"webViewList\":[{\"jump\":{\"des\":\"m\",\"params\":\"{\\\"url\\\":\\\"http://127.0.0.1/reverse.html\\\"}\"}}]}",
                HomeWebFloorEntity.class);
    }

    /**
     * Sends one accelerometer reading with the given gravity on the y axis, then idles the main
     * looper so anything the listener posts runs before the next step.
     */
    private static void turn(SensorManager sensors, Sensor accelerometer, float gravityY) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, gravityY, 0f}).build());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void upsideDownBeforeLoadToastsOnlyWhileShowTimesRemain() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(home);
        home.setContentView(root);
        SensorManager sensors = (SensorManager) home.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow sensor manager has no accelerometer until one is added, so the controller
        // would have nothing to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        // Clears FloorDisplayHelper's shared display count so earlier tests do not change how many
        // show times this floor has left.
        FloorDisplayHelper.reset();

        ReverseXViewController controller = new ReverseXViewController(true);
        controller.init(home, reverseFloor(0));
        controller.addPopupXView(home, root, root);
        // Upright (+9.8) then inverted (−9.8) is the turn-over the controller reacts to.
        turn(sensors, accelerometer, 9.8f);
        turn(sensors, accelerometer, -9.8f);
        // With zero show times the turn-over shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Re-initialising with one show time left lets the same turn-over reach the toast.
        controller.init(home, reverseFloor(1));
        turn(sensors, accelerometer, 9.8f);
        turn(sensors, accelerometer, -9.8f);
        // The page has not loaded, so the toast is the "unready" message.
        assertEquals(home.getString(R.string.mallfloor_reversexview_toast_unready), ShadowToast.getTextOfLatestToast());
    }
}
