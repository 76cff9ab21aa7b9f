/*
 * Toggles the category popup under the title's category icon. The first click is detected by
 * categoryAdapter still being null. On that click it starts loading the categories, inflates
 * contentView if needed and looks up the progress bar, loading layout, empty view and grid inside
 * it. It then creates a focusable, outside-touchable PopupWindow. On every click the popup is then
 * shown as a dropdown from categoryIcon, or dismissed if it is already showing.
 */
package com.weltetia.app.mall.miaosha;

import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.SharedPrefsHelper;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommonTitleCategoryClickListener implements View.OnClickListener {
    final MiaoShaWithCommonTitleActivity activity;

    CommonTitleCategoryClickListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(this.activity, "HandSeckill_Classification", "MiaoShaActivity", "HandSeckill_Main");
        // First use: build the category popup and start loading its data
        if (this.activity.categoryAdapter == null) {
            // The icon is swapped only while the preference flag miaosha_category_clicked is
            // unset. Because the flag is set first, the swap happens once while the flag stays
            // stored. LoadErrorRunnable checks the same flag.
            if (!(activity.categoryIcon == null || SharedPrefsHelper.getBoolean("miaosha_category_clicked"))) {
                SharedPrefsHelper.putBoolean("miaosha_category_clicked", true);
                activity.categoryIcon.setImageURI(Uri.parse("res:///2130840708"));
                JDImageUtils.displayImage("res:///2130840708", this.activity.categoryIcon, null, false);
            }
            // The request starts before the views below are looked up. The callbacks null-check
            // loadingLayout and categoryGrid before touching them.
            MiaoShaWithCommonTitleActivity.loadCategory(this.activity);
            if (this.activity.contentView == null) {
                this.activity.contentView = ImageUtil.inflate(R.layout.miaosha_pop_category_layout, null);
            }
            this.activity.progressBar = (JDProgressBar) this.activity.contentView.findViewById(R.id.id_miaosha_pop_progress_bar);
            this.activity.loadingLayout = (RelativeLayout) this.activity.contentView.findViewById(R.id.id_miaosha_loading_error_tips);
            this.activity.loadingLayout.setBackgroundColor(-1052432);
            this.activity.emptyView = this.activity.contentView.findViewById(R.id.main_loading_error_tips);
            this.activity.categoryGrid = (GridView) this.activity.contentView.findViewById(R.id.id_miaosha_pop_grid);
            // A width and height of -1 equal Android's MATCH_PARENT, so the popup fills the
            // available space.
            this.activity.popupWindow = new PopupWindow(this.activity.contentView, -1, -1);
            this.activity.popupWindow.setFocusable(true);
            this.activity.popupWindow.setOutsideTouchable(true);
            this.activity.popupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
            this.activity.contentView.setOnClickListener(new PopupDismissListener(this));
        }

        try {
            if (this.activity.popupWindow != null) {
                if (this.activity.popupWindow.isShowing()) {
                    this.activity.popupWindow.dismiss();
                } else {
                    // If popupWindow is still null, nothing is shown. Exceptions from showing or
                    // dismissing are printed, not passed on.
                    this.activity.popupWindow.showAsDropDown(this.activity.categoryIcon);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
