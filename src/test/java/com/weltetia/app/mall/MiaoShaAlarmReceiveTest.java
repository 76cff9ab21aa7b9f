/*
 * Opens the flash sale, taps the set-reminder text, and reads the single reminder saved under the
 * MIAOSHA type together with its pending alarm time. It then broadcasts the panic-buying action
 * with that reminder id and time, as the alarm would. It expects the reminder dialog with the
 * product's name first in its list extra. The second test builds the dialog directly and checks
 * that its wake lock is held until the dialog is closed and torn down.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltetia.app.mall.miaosha.MiaoShaDialogActivity;
import com.weltetia.common.utils.JDReminderUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import stubserver.MallServer;

/** A reminder set on a coming flash-sale product: its alarm shows the reminder dialog with the product. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaAlarmReceiveTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void alarmOfAReminderShowsItsProduct() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaActivity");
        System.setProperty("start.click", "text:limit buy set clock");
        new StartApp().start();
        List<Long> reminded = JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
        // Exactly one reminder exists, so reminded.get(0) below is the product that was tapped.
        assertEquals(1, reminded.size());
        // Takes the first reminder still pending after now; its key is used as the alarm time.
        Map.Entry<Long, Integer> alarm = JDReminderUtils.getAllRemainReminders(System.currentTimeMillis()).entrySet().iterator().next();
        Intent fired = new Intent("com.weltetia.app.mall.panicbuying");
        fired.putExtra("id", reminded.get(0).longValue());
        fired.putExtra("millis", alarm.getKey().longValue());
        // The same time is passed twice: as a long under millis and as a string under startTime.
        fired.putExtra("startTime", String.valueOf(alarm.getKey()));
        RuntimeEnvironment.getApplication().sendBroadcast(fired);
        // the broadcast reaches the receiver on the main thread a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MiaoShaDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The reminder id is looked up as a product id in the data set, so that product's wname
        // must be the first name the dialog lists.
        assertEquals(MallServer.data().product(String.valueOf(reminded.get(0))).getString("wname"), dialog.getStringArrayExtra("list")[0]);
    }

    @Test
    public void closedReminderDialogLetsTheScreenSleep() {
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), MiaoShaDialogActivity.class).putExtra("msg", "智能手机");
        ActivityController<MiaoShaDialogActivity> dialog = Robolectric.buildActivity(MiaoShaDialogActivity.class, alarm).setup();
        // Checked right after setup, before any tap.
        assertTrue("the alarm wakes the screen", ShadowPowerManager.getLatestWakeLock().isHeld());
        dialog.get().findViewById(R.id.panicbuying_cancel).performClick();
        // Runs the rest of the lifecycle, so that the release on close or destroy has happened
        // before the check.
        dialog.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
