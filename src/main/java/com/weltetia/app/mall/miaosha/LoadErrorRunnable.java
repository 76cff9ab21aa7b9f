/*
 * Turns the category popup into its failed-load state. It shows the loading layout and empty view
 * and hides the grid and progress bar. It then fills the tip area with a retry button bound to the
 * activity's titleClickListener, an error image and two error texts. Finally it calls update on
 * popupWindow.
 */
package com.weltetia.app.mall.miaosha;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.SharedPrefsHelper;
import com.weltetia.common.utils.JDImageUtils;

final class LoadErrorRunnable implements Runnable {
    final MiaoShaWithCommonTitleActivity activity;

    LoadErrorRunnable(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void run() {
        // Each view is null-checked, so the steps for views that do not exist yet are skipped.
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (activity.categoryGrid != null) {
            activity.categoryGrid.setVisibility(View.GONE);
        }
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // Switch the category icon once, after its first use
        if (!(activity.categoryIcon == null || SharedPrefsHelper.getBoolean("miaosha_category_clicked"))) {
            // This is the same one-time flag that CommonTitleCategoryClickListener uses, so the
            // icon swap happens in whichever of the two runs first.
            SharedPrefsHelper.putBoolean("miaosha_category_clicked", true);
            activity.categoryIcon.setImageURI(Uri.parse("res:///2130840708"));
            JDImageUtils.displayImage("res:///2130840708", this.activity.categoryIcon, null, false);
        }
        if (activity.loadingLayout != null) {
            // The button and image are kept on the activity's titleButton and titleImage fields.
            activity.titleButton = (Button) activity.loadingLayout.findViewById(R.id.jd_tip_button);
            activity.titleButton.setText(R.string.loading_error_again);
            activity.titleButton.setOnClickListener(activity.titleClickListener);
            activity.titleImage = (ImageView) activity.loadingLayout.findViewById(R.id.jd_tip_image);
            activity.titleImage.setBackgroundResource(R.drawable.y_03);
            TextView textView = (TextView) activity.loadingLayout.findViewById(R.id.jd_tip_tv1);
            TextView textView2 = (TextView) activity.loadingLayout.findViewById(R.id.jd_tip_tv2);
            textView.setText(R.string.cart_error_fail);
            textView2.setText(R.string.cart_error_fail_check);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        // popupWindow is used without a check, so it must exist before this runs.
        activity.popupWindow.update();
    }
}
