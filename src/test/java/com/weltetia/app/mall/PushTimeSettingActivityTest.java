/*
 * Opens the quiet-hours screen directly and taps the start hour's down arrow and the end hour's up
 * arrow once each. It then checks the label and the two preferences that OK stores, and that the
 * screen is finishing.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.more.PushTimeSettingActivity;
import com.weltetia.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quiet hours: the arrows step the hours, wrapping past 0, and OK keeps them. */
@RunWith(RobolectricTestRunner.class)
public class PushTimeSettingActivityTest {

    @Test
    public void arrowsStepAndWrapTheHoursAndOkKeepsThem() {
        Activity shown = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), PushTimeSettingActivity.class));
        // One tap on each arrow must leave the start at 1 and the end at 23; both values differ
        // from the fallback 0 passed to getIntFromPreference, so a preference that was never
        // written fails the check.
        shown.findViewById(R.id.setting_down_imageview).performClick();
        shown.findViewById(R.id.setting_end_up_imageview).performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "每日1:00 - 每日23:00"));
        shown.findViewById(R.id.setting_dialog_ok).performClick();
        assertEquals(1, CommonUtil.getIntFromPreference("setting_start_time", 0));
        assertEquals(23, CommonUtil.getIntFromPreference("setting_end_time", 0));
        assertTrue(shown.isFinishing());
    }
}
