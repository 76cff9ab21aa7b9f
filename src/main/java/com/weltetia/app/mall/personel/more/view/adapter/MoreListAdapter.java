/*
 * Renders the more page's configuration items as an expandable list built on HomeConfigAdapter.
 * Group rows are spacer strips: the first has zero height and the rest use a fixed dimension.
 * bindItem fills each child row from one HomeConfig. It sets the title, message, new-item badge
 * and a checkbox or arrow, then applies overrides keyed by functionId. The brightness item embeds
 * a seek bar whose listener writes the chosen alpha back to shared preferences.
 */
package com.weltetia.app.mall.personel.more.view.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.adapter.HomeConfigAdapter;
import com.weltetia.app.mall.personel.home.config.VersionUpdateManager;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.mall.settlement.ViewHolder2;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 更多页的adapter
 *
 */
public class MoreListAdapter extends HomeConfigAdapter {

    public MoreListAdapter(BaseActivity context, List<HomeConfig> datas, int flag) {
        super(context, datas, flag);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new spacer is inflated on every call; convertView is not reused.
        View groupView = ImageUtil.inflate(R.layout.personal_view_item_group, null);
        if (groupPosition == 0) {
            TextView view = (TextView) groupView;
            view.setHeight(0);
        } else {
            float height = context.getResources().getDimension(R.dimen.dimen_10);
            TextView view = (TextView) groupView;
            view.setHeight((int) height);
        }
        return groupView;
    }

    @Override
    public void bindChildItem(ViewHolder2 viewHolder, HomeConfig config) {
        bindItem(viewHolder, config);
    }

    public void bindItem(ViewHolder2 viewHolder, HomeConfig config) {
        // A null config returns without touching the row, so the row keeps whatever it showed
        // before.
        if (config == null) {
            return;
        }

        viewHolder.getConvertView().setTag(R.id.function_id, config.functionId);
        setItemText(viewHolder, R.id.personal_item_title, config.lableName);
        setItemText(viewHolder, R.id.personal_item_more_msg, config.content);
        viewHolder.setVisibility2(R.id.personal_item_top_line, false);
        viewHolder.setVisibility2(R.id.personal_item_bottom_line, false);
        // The badge shows only when the red-dot flag is set, reddotversion is newer than the time
        // stored for this functionId, and the item is not special. For example, version 5 against
        // a stored 3 shows the badge, while 5 against 5 hides it.
        long red = RedDotStore.getRedDotTime(config.functionId);
        if (config.isRedDotFlag() && config.reddotversion > red && !HomeConfigUtil.isSpecialFunction(config)) {
            viewHolder.setVisibility2(R.id.personal_item_new_icon, true);
        } else {
            viewHolder.setVisibility2(R.id.personal_item_new_icon, false);
        }

        //关于中的版本更新
        if (TextUtils.equals(config.functionId, "guanyu")) {
            // For this item the update state overrides the badge decision above. The badge shows
            // only when an update is available and hasUpdateTip is true, and the message becomes
            // the version-check text whenever an update is available.
            VersionUpdateManager manager = VersionUpdateManager.getInstance();
            if (manager.isUpdateAvailable() && manager.hasUpdateTip(context)) {
                viewHolder.setVisibility2(R.id.personal_item_new_icon, true);
            } else {
                viewHolder.setVisibility2(R.id.personal_item_new_icon, false);
            }
            if (manager.isUpdateAvailable()) {
                setItemText(viewHolder, R.id.personal_item_more_msg, context.getString(R.string.personal_version_check));
            }
        }
        // Special functions get a checkbox and no arrow, and others get the reverse; the
        // function-specific blocks below may override this.
        if (HomeConfigUtil.isSpecialFunction(config)) {
            setItemVisible(viewHolder, R.id.personal_item_checkbox, true);
            setItemVisible(viewHolder, R.id.personal_item_arrow, false);
        } else {
            setItemVisible(viewHolder, R.id.personal_item_checkbox, false);
            setItemVisible(viewHolder, R.id.personal_item_arrow, true);

        }
        if (TextUtils.equals(config.functionId, "liangdutiaojie")) {
            // The bar container is visible only while nightModeSwitch is true. Each bind replaces
            // its child with a freshly inflated bar and sets up the seek bar again.
            bindSwitch(viewHolder, R.id.personal_item_checkbox, "nightModeSwitch");
            setItemVisible(viewHolder, R.id.bar_screen_bright_adjust, CommonUtil.getBooleanFromPreference("nightModeSwitch", false));

            LinearLayout myBrightnessBar = (LinearLayout) viewHolder.getView(R.id.bar_screen_bright_adjust);
            View brightnessBar = ImageUtil.inflate(R.layout.more_brightness_setting, null);

            if (myBrightnessBar != null && brightnessBar != null) {
                myBrightnessBar.removeAllViews();
                myBrightnessBar.addView(brightnessBar);
                setupBrightnessBar(myBrightnessBar);
            }
        } else {
            setItemVisible(viewHolder, R.id.bar_screen_bright_adjust, false);
        }
        if (TextUtils.equals(config.functionId, "nowifi")) {
            bindSwitch(viewHolder, R.id.personal_item_checkbox, "jd_no_image_switch");
        }
        if (TextUtils.equals(config.functionId, "wifishengji")) {
            // Defaults to true when upgrade_wifi_auto is absent.
            boolean isWifiUpdate = CommonUtil.getBooleanFromPreference("upgrade_wifi_auto", true);
            viewHolder.setChecked2(R.id.personal_item_checkbox, isWifiUpdate);
        }
        if (TextUtils.equals(config.functionId, "qingchubendihuancun")) {
            // This item always ends with the arrow and no checkbox, whatever the special-function
            // check chose.
            setItemVisible(viewHolder, R.id.personal_item_checkbox, false);
            setItemVisible(viewHolder, R.id.personal_item_arrow, true);
        }

        // The condition reads leakcanary_flag straight from the shared preferences, while the
        // checked state below reads it through CommonUtil. When the condition is false, the
        // earlier checkbox and arrow choice stays.
        if (TextUtils.equals(config.functionId, "jianchaneicunxielou") && CommonUtil.getJdSharedPreferences().getBoolean("leakcanary_flag", false)) {
            setItemVisible(viewHolder, R.id.personal_item_checkbox, true);
            setItemVisible(viewHolder, R.id.personal_item_arrow, false);

            boolean isLeakCanaryOpen = CommonUtil.getBooleanFromPreference("leakcanary_flag", false);
            viewHolder.setChecked2(R.id.personal_item_checkbox, isLeakCanaryOpen);
        }

        if (TextUtils.equals(config.functionId, "jdreactdevelop")) {
            setItemVisible(viewHolder, R.id.personal_item_checkbox, true);
            setItemVisible(viewHolder, R.id.personal_item_arrow, false);

            boolean isReactDevelopOpen = CommonUtil.getBooleanFromPreference("react_develop_flag", false);
            viewHolder.setChecked2(R.id.personal_item_checkbox, isReactDevelopOpen);
        }

        String color = config.color;
        // A non-empty config color is applied through setTextColor; otherwise the message uses the
        // personal_color_more resource.
        if (!TextUtils.isEmpty(color)) {
            setTextColor(color, (TextView) viewHolder.getView(R.id.personal_item_more_msg));
        } else {
            viewHolder.setTextColor2(R.id.personal_item_more_msg, R.color.personal_color_more);
        }
    }

    /**
     * Attaches a BrightnessSeekBarListener that shares one preferences editor, then restores the
     * saved alpha as the bar's progress.
     */
    private void setupBrightnessBar(LinearLayout myBrightnessBar) {
        if (myBrightnessBar != null) {
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            final SharedPreferences.Editor editor = sp.edit();
            SeekBar seekBar = (SeekBar) myBrightnessBar.findViewById(R.id.seekbar);

            seekBar.setFocusable(false);

            // The listener is attached before setProgress below, so restoring a different value
            // also fires onProgressChanged and reapplies that brightness.
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, editor));

            // -1 means no alpha is saved, and in that case the bar keeps its layout's progress.
            float alpha = sp.getFloat("nightModeAlpha", -1f);
            if (alpha >= 0) {
                // Inverts the listener's formula: alpha 0.255 gives round(0.25 * 200) = 50, and
                // any result above 100 is capped at 100.
                int progress = Math.round((alpha - 0.005f) * 200);
                seekBar.setProgress(progress > 100 ? 100 : progress);
            }
        }
    }
}
