/*
 * Lets the user pick a start hour and an end hour and saves both to CommonUtil preferences when OK
 * is pressed. OK, cancel and any unlisted view all close the screen. Four arrow views move the
 * pickers by posting PushPickerClickTask runnables. On create, the saved hours are loaded into the
 * pickers and posted to a PushTimeTitleUpdater. Loading and saving share the keys
 * setting_start_time and setting_end_time.
 */
package com.weltetia.app.mall.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.NumberPicker;
import com.weltetia.common.utils.CommonUtil;

public class PushTimeSettingActivity extends MyActivity implements View.OnClickListener {
    private static final String TAG = PushTimeSettingActivity.class.getSimpleName();
    private NumberPicker startPicker;
    private NumberPicker endPicker;
    TextView titleText;
    int startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settingdialog_number_picker);
        findViewById(R.id.setting_dialog_cancle).setOnClickListener(this);
        findViewById(R.id.setting_dialog_ok).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.setting_number_picker_title);
        startPicker = (NumberPicker) findViewById(R.id.setting_number_picker_start);
        endPicker = (NumberPicker) findViewById(R.id.setting_number_picker_end);
        findViewById(R.id.setting_up_imageview).setOnClickListener(this);
        findViewById(R.id.setting_down_imageview).setOnClickListener(this);
        findViewById(R.id.setting_end_up_imageview).setOnClickListener(this);
        findViewById(R.id.setting_end_down_imageview).setOnClickListener(this);
        // Both pickers cover hours 0 to 23, with the selector wheel set to wrap.
        startPicker.setMinValue(0);
        startPicker.setMaxValue(23);
        startPicker.setWrapSelectorWheel(true);
        startPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setMinValue(0);
        endPicker.setMaxValue(23);
        endPicker.setWrapSelectorWheel(true);
        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        startPicker.setOnValueChangedListener(new HourPickerListener(this));

        endPicker.setOnValueChangedListener(new MinutePickerListener(this));

        // Stored hours default to 0 when they were never saved, so a first visit shows 0 for both.
        startTime = CommonUtil.getIntFromPreference("setting_start_time", 0);
        endTime = CommonUtil.getIntFromPreference("setting_end_time", 0);
        startPicker.setValue(startTime);
        endPicker.setValue(endTime);

        restoreTimes(startTime, endTime);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        switch (id) {
            // There is no break here: after both values are saved and RESULT_OK is set, control
            // falls through to finish(). Cancel and any other id close the screen without saving.
            case R.id.setting_dialog_ok:
                CommonUtil.putIntToPreference("setting_start_time", startPicker.getValue());
                CommonUtil.putIntToPreference("setting_end_time", endPicker.getValue());
                setResult(RESULT_OK);
            case R.id.setting_dialog_cancle:
            default:
                finish();
                break;
            // Up arrows pass down=false and down arrows pass down=true.
            case R.id.setting_up_imageview:
                scrollPicker(startPicker, false);
                break;
            case R.id.setting_down_imageview:
                scrollPicker(startPicker, true);
                break;
            case R.id.setting_end_up_imageview:
                scrollPicker(endPicker, false);
                break;
            case R.id.setting_end_down_imageview:
                scrollPicker(endPicker, true);
                break;
        }

    }

    /**
     * Posts the work instead of applying it directly, handing both hours to a
     * PushTimeTitleUpdater.
     */
    final void restoreTimes(int startHour, int endHour) {
        post(new PushTimeTitleUpdater(this, startHour, endHour));
    }

    /**
     * Posts a PushPickerClickTask for the given picker, where down selects the direction as chosen
     * by the arrow cases in onClick.
     */
    private void scrollPicker(NumberPicker target, boolean down) {
        post(new PushPickerClickTask(this, target, down));
    }
}
