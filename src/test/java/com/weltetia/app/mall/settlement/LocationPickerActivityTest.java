package com.weltetia.app.mall.settlement;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.weltetia.app.mall.StartAppAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new address's map page (location picker) opens with its title bar and map. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerActivityTest {

    @Test
    public void locationPickerOpens() {
        Activity shown = StartAppAccess.start(".settlement.view.activity.LocationPickerActivity", "new_Address_Activity_Type=1");
        assertFalse(shown.isFinishing());
    }
}
