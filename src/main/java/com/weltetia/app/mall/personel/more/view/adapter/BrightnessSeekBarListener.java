/*
 * Maps seek bar progress to a brightness alpha and applies it to the adapter's activity. While the
 * bar is dragged, each change is applied immediately. On release the value is also committed as
 * nightModeAlpha and reported as a click event.
 */
package com.weltetia.app.mall.personel.more.view.adapter;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.weltetia.app.mall.personel.more.view.activity.MoreSettingActivity;
import com.weltetia.common.utils.BrightnessUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MoreListAdapter adapter;

    final SharedPreferences.Editor editor;

    BrightnessSeekBarListener(MoreListAdapter moreListAdapter, SharedPreferences.Editor editor) {
        adapter = moreListAdapter;
        this.editor = editor;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Progress p gives alpha p/200 + 0.005, so 0 maps to 0.005 and 100 to 0.505;
        // setupBrightnessBar applies the inverse when it restores the bar.
        float alpha = seekbar.getProgress() / 200f + 0.005f;
        editor.putFloat("nightModeAlpha", alpha);
        editor.commit();
        BrightnessUtil.setBrightness(adapter.activity, alpha, false);
        JDMtaUtils.onClick(adapter.activity.getApplicationContext(), "Option_LightAdjustSlide", MoreSettingActivity.class.getName(), alpha + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = seekBar.getProgress() / 200f + 0.005f;
        BrightnessUtil.setBrightness(adapter.activity, alpha, false);
    }
}
