package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;

import com.weltetia.common.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With night mode on, the personal tab's settings place the brightness slider at the level that it saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingBrightnessTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void sliderShowsTheSavedLevel() {
        // the slider saves progress / 200 + 0.005, so 0.205 is progress 40
        CommonUtil.getJdSharedPreferences().edit().putBoolean("nightModeSwitch", true)
                .putFloat("nightModeAlpha", 0.205f).commit();
        System.setProperty("start.click", "id:0x4,id:home_title_setting");
        new StartApp().start();
        View settings = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertEquals(40, ((SeekBar) StartApp.find(settings, "id:seekbar")).getProgress());
    }
}
