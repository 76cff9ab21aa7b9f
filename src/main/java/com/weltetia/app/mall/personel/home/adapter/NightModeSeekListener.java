/*
 * Drives the night-mode brightness slider of SettingConfigAdapter. Each progress change applies a
 * brightness alpha to the adapter's activity. Releasing the slider also saves that alpha under
 * nightModeAlpha and reports it.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.weltetia.app.mall.more.MoreSettingActivity;
import com.weltetia.common.utils.BrightnessUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class NightModeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingConfigAdapter settingAdapter;
    final SharedPreferences.Editor editor;

    NightModeSeekListener(SettingConfigAdapter settingAdapter, SharedPreferences.Editor editor) {
        this.settingAdapter = settingAdapter;
        this.editor = editor;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress maps to alpha as progress / 200 + 0.005. For example, progress 50 gives 0.255
        // and progress 0 gives 0.005, so alpha never reaches 0. SettingConfigAdapter applies the
        // inverse when it restores the slider.
        float alpha = (seekBar.getProgress() / 200.0f) + 0.005f;
        this.editor.putFloat("nightModeAlpha", alpha);
        // commit writes synchronously, so the value is stored before the brightness is applied and
        // reported.
        this.editor.commit();
        BrightnessUtil.applyBrightness(this.settingAdapter.myActivity, alpha, false);
        JDMtaUtils.onClick(this.settingAdapter.myActivity.getApplicationContext(), "Option_LightAdjustSlide", MoreSettingActivity.class.getName(), "" + alpha);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean change) {
        float alpha = (seekBar.getProgress() / 200.0f) + 0.005f;
        BrightnessUtil.applyBrightness(this.settingAdapter.myActivity, alpha, false);
    }
}
