/*
 * Settings-page adapter that binds each HomeConfig row of the settings list. Each row gets its
 * title and message text, the new-item badge, a checkbox or an arrow, and, for switch rows, a
 * checked state read from stored preferences. A row with functionId liangdutiaojie also gets an
 * embedded brightness slider wired to NightModeSeekListener. Generic rules run first and
 * functionId-specific blocks run after them, so a later block overrides what an earlier one set on
 * the same row.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.config.HomeConfigUtils;
import com.weltetia.app.mall.personel.home.content.PersonalHomeState;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.settlement.CommonViewHolder;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

/**
 * 设置adapter
 */
public final class SettingConfigAdapter extends BaseHomeConfigAdapter {
    /**
     * Every row uses the personal_setting_view_item layout.
     */
    public SettingConfigAdapter(MyActivity myActivity, List<HomeConfig> configs, int onMeasureHeight) {
        super(myActivity, configs, R.layout.personal_setting_view_item);
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a fresh spacer on each call and collapses group 0 to height 0 on its own,
        // without reading the base class's hideFirstGroup.
        convertView = ImageUtil.inflate(R.layout.personal_view_item_group,null);
        if(groupPosition == 0){
            ((TextView)convertView).setHeight(0);
        }else{
            float groupHeight = context.getResources().getDimension(R.dimen.dimen_10);
            ((TextView)convertView).setHeight((int) groupHeight);
        }
        return convertView;
    }

    @Override
    public final void bindItemView(CommonViewHolder helper, HomeConfig item) {
        //save function id
        if(item != null){
            // The functionId is stored as a view tag under R.id.function_id, so other code can
            // tell from the row's view which config it shows.
            helper.getCurrentView().setTag(R.id.function_id,item.functionId);
            setText(helper, R.id.personal_item_title, item.lableName);
            setText(helper, R.id.personal_item_more_msg, item.content);
            helper.setViewVisible(R.id.personal_item_top_line,false);
            helper.setViewVisible(R.id.personal_item_bottom_line,false);
            // The badge shows only for a red-dot-flagged, non-debug config whose reddotversion is
            // newer than the stored one. A server version of 5 over a stored 3 shows it; once 5
            // has been stored, it hides.
            long localReddotVersion = RedDotStore.getRedDotTime(item.functionId);
            if (item.isRedDotFlag()
                    && item.reddotversion > localReddotVersion
                    && !HomeConfigUtils.isDebugFunction(item)) {
                helper.setViewVisible(R.id.personal_item_new_icon,true);
            }else{
                helper.setViewVisible(R.id.personal_item_new_icon,false);
            }

            // Runs after the generic badge rule and replaces its result for the guanyu row. The
            // badge follows the update and version-tip state. The message becomes the
            // version-check string only when an update exists, and is hidden otherwise.
            if(TextUtils.equals(item.functionId, "guanyu")) { //有版本更新时显示“版本检查”提示
                PersonalHomeState mPersonalHomeState = PersonalHomeState.getInstance();
                if (mPersonalHomeState.hasUpdate() && PersonalHomeState.hasVersionTip()) {
                    helper.setViewVisible(R.id.personal_item_new_icon, true);
                } else {
                    helper.setViewVisible(R.id.personal_item_new_icon, false);
                }
                if (mPersonalHomeState.hasUpdate()) {
                    setText(helper, R.id.personal_item_more_msg, context.getString(R.string.personal_version_check));
                    helper.setViewVisible(R.id.personal_item_more_msg, true);
                } else {
                    helper.setViewVisible(R.id.personal_item_more_msg, false);
                }
            }

            // Default for each row: debug functions show the checkbox and hide the arrow, and all
            // others do the reverse. The functionId blocks below may override this.
            if(HomeConfigUtils.isDebugFunction(item)){
                setChecked(helper,R.id.personal_item_checkbox,true);
                setChecked(helper,R.id.personal_item_arrow,false);
            }else{
                setChecked(helper,R.id.personal_item_checkbox,false);
                setChecked(helper,R.id.personal_item_arrow,true);
            }

            if(TextUtils.equals(item.functionId,"liangdutiaojie")){
                setCheckedFromPreference(helper,R.id.personal_item_checkbox,"nightModeSwitch");//夜间模式
                // The slider container is visible only while the nightModeSwitch preference is
                // true.
                setChecked(helper,R.id.bar_screen_bright_adjust, CommonUtil.getBooleanFromPreference("nightModeSwitch", Boolean.valueOf(false)));
                LinearLayout balLayout = (LinearLayout) helper.getView(R.id.bar_screen_bright_adjust);
                View view = ImageUtil.inflate(R.layout.more_brightness_setting, null);
                if (balLayout != null && view != null) {
                    // Old children are removed first, so rebinding a recycled row replaces the
                    // slider instead of adding a second one.
                    balLayout.removeAllViews();
                    balLayout.addView(view);
                    if(balLayout != null){
                        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
                        SeekBar seekBar = (SeekBar) balLayout.findViewById(R.id.seekbar);
                        seekBar.setFocusable(false);
                        // Each bind creates a new listener with its own editor from the shared
                        // preferences, replacing the previous listener on this seek bar.
                        seekBar.setOnSeekBarChangeListener(new NightModeSeekListener(this, editor));
                        float alpha = CommonUtil.getJdSharedPreferences().getFloat("nightModeAlpha", -1.0f);
                        // The default of -1 means no alpha was ever saved, and the slider keeps
                        // its layout value. Example: alpha 0.245 gives 200 * 0.24 = 48. Any alpha
                        // above 0.505 is capped at 100.
                        if (alpha >= 0.0f) {
                            int progress = Math.round(200.0f * (alpha - 0.005f));
                            if (progress > 100) {
                                progress = 100;
                            }
                            seekBar.setProgress(progress);
                        }
                    }
                }
            }else{
                setChecked(helper,R.id.bar_screen_bright_adjust,false);
            }

            if(TextUtils.equals(item.functionId,"nowifi")){//省流量模式
                //图片在wifi下加载
                setCheckedFromPreference(helper,R.id.personal_item_checkbox,"jd_no_image_switch");
            }

            if(TextUtils.equals(item.functionId,"wifishengji")){//自动升级
                // Unlike the rows read through setCheckedFromPreference, this switch defaults to
                // checked when upgrade_wifi_auto has never been stored.
                helper.setChecked2(R.id.personal_item_checkbox, CommonUtil.getBooleanFromPreference("upgrade_wifi_auto", true));
            }

            if(TextUtils.equals(item.functionId,"qingchubendihuancun")){
                // Forces the arrow form even if the default above chose the checkbox.
                setChecked(helper,R.id.personal_item_checkbox,false);
                setChecked(helper,R.id.personal_item_arrow,true);
            }

            if(TextUtils.equals(item.functionId,"jianchaneicunxielou")){
                // When leakcanary_flag is false, the row keeps the default chosen above.
                if(CommonUtil.getJdSharedPreferences().getBoolean("leakcanary_flag", false)){
                    setChecked(helper,R.id.personal_item_checkbox,true);
                    setChecked(helper,R.id.personal_item_arrow,false);
                }
            }

            if(TextUtils.equals(item.functionId,"jdreactdevelop")){
                setChecked(helper,R.id.personal_item_checkbox,true);
                // The checkbox is always shown for this row, with its checked state taken from
                // react_develop_flag, which defaults to false.
                setChecked(helper,R.id.personal_item_arrow,false);
                helper.setChecked2(R.id.personal_item_checkbox, CommonUtil.getBooleanFromPreference("react_develop_flag", false));
            }

            //设置文本颜色
            String color = item.color;
            // An unparsable color leaves the text color as it was, because setTextColorSafely
            // swallows the parse error. An empty color resets it to personal_color_more.
            if (!TextUtils.isEmpty(color)) {
                TextView textView = (TextView) helper.getView(R.id.personal_item_more_msg);
                setTextColorSafely(color, textView);
            } else {
                helper.setMoreMsgColor(R.id.personal_item_more_msg, R.color.personal_color_more);
            }
        }
    }


}
