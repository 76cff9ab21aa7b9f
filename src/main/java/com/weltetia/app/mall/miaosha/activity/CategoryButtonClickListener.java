/*
 * Handles taps on the category icon in the title bar. While no category adapter exists yet, a tap
 * starts the category request. It also builds a full-screen popup from the loading layout and
 * stores the popup's progress bar, error layout, empty view and grid on the activity for the
 * request callbacks to fill. Every tap then toggles that popup: it is dismissed if showing, or
 * dropped down under the category icon otherwise.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryButtonClickListener implements View.OnClickListener {

    final MiaoShaWithCommonTitleActivity activity;

    CategoryButtonClickListener(MiaoShaWithCommonTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "HandSeckill_Classification","MiaoShaActivity","HandSeckill_Main");
        // titleAdapter is set only by CategoryLoadedRunnable after a successful load. Until then,
        // each tap requests the categories again and creates a new PopupWindow in place of the
        // previous one.
        if  (activity.titleAdapter == null) {
            if (activity.categoryIconView != null) {
                // The "miaosha_category_clicked" preference limits this icon swap to once while
                // the flag stays set. CategoryLoadingUpdater sets the same flag, whichever of them
                // runs first.
                if (!com.weltetia.app.mall.utils.SpUtil.getBoolean("miaosha_category_clicked") ) {
                    com.weltetia.app.mall.utils.SpUtil.putBoolean("miaosha_category_clicked", true);
                    activity.categoryIconView.setImageURI(Uri.parse("res:///2130839895"));
                    JDImageUtils.displayImage("res:///2130839895",activity.categoryIconView,null,false);
                }
            }

            // Starts the request whose listener, CategoryRequestListener, later either fills or
            // flags the views looked up below.
            activity.loadSeckillCategory();
            // The inflated layout is kept and reused across taps, while the PopupWindow wrapping
            // it is recreated each time.
            if (activity.loadingView == null) {
                activity.loadingView = ImageUtil.inflate(R.layout.miaosha_pop_category_layout, null);
            }
            activity.progressBar = (JDProgressBar) activity.loadingView.findViewById(R.id.id_miaosha_pop_progress_bar);
            activity.contentLayout = (RelativeLayout) activity.loadingView.findViewById(R.id.id_miaosha_loading_error_tips);
            activity.contentLayout.setBackgroundColor(-1052432);
            activity.emptyView = activity.loadingView.findViewById(R.id.main_loading_error_tips);
            activity.gridView = (GridView) activity.loadingView.findViewById(R.id.id_miaosha_pop_grid);
            activity.menuPopupWindow = new PopupWindow(activity.loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Tapping the area outside the grid closes the popup. After a successful load,
            // CategoryLoadedRunnable replaces this listener with
            // CategoryPopupDismissClickListener.
            activity.loadingView.setOnClickListener(new CategoryPopupDismissListener2(this));
            activity.menuPopupWindow.setFocusable(true);
            activity.menuPopupWindow.setOutsideTouchable(true);
            activity.menuPopupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
            ColorDrawable dw = new ColorDrawable(0x1000000);
            // A background drawable set together with setOutsideTouchable lets a touch outside the
            // window dismiss it.
            activity.menuPopupWindow.setBackgroundDrawable(dw);
        }
        // Any exception from showing or dismissing the popup is printed and otherwise ignored.
        try {
            if (activity.menuPopupWindow != null) {
                if (activity.menuPopupWindow.isShowing()) {
                    activity.menuPopupWindow.dismiss();
                } else {
                    activity.menuPopupWindow.showAsDropDown(activity.categoryIconView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
