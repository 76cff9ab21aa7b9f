/*
 * Puts the category popup into its error state. It shows the error layout and the empty view,
 * hides the grid and the progress bar, and performs the one-time icon swap. It then wires the
 * error layout's button to the activity's backClickListener and refreshes the open popup.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

class CategoryLoadingUpdater implements Runnable {

     final MiaoShaWithCommonTitleActivity activity;

     CategoryLoadingUpdater(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     //分类出错，展示显示出现错误重新加载
    @Override
    public void run() {
        if(activity.contentLayout != null){
         activity.contentLayout.setVisibility(View.VISIBLE);
        }
        
        if(activity.gridView != null){
         activity.gridView.setVisibility(View.GONE);
        }
        
        if(activity.progressBar != null) {
         activity.progressBar.setVisibility(View.GONE);
        }
        
        if (activity.emptyView != null) {
         activity.emptyView.setVisibility(View.VISIBLE);
        }
        
        // Performs the same one-time icon swap as CategoryButtonClickListener, guarded by the
        // shared "miaosha_category_clicked" flag.
        if (activity.categoryIconView != null) {
			if (!com.weltetia.app.mall.utils.SpUtil.getBoolean("miaosha_category_clicked") ) {
				com.weltetia.app.mall.utils.SpUtil.putBoolean("miaosha_category_clicked", true);
				activity.categoryIconView.setImageURI(Uri.parse("res:///2130839895"));
				JDImageUtils.displayImage("res:///2130839895",activity.categoryIconView,null,false);
			}
		}

        if (activity.contentLayout!=null) {
         // The button is looked up inside contentLayout on each run and its listener reassigned;
         // contentLayout is also made visible again here.
         activity.titleButton = (Button) activity.contentLayout.findViewById(R.id.loading_error_but);
         activity.titleButton.setOnClickListener(activity.backClickListener);
         activity.contentLayout.setVisibility(View.VISIBLE);
        }
        // update() refreshes the popup that is already on screen so that the changed visibilities
        // take effect while it stays open.
        activity.menuPopupWindow.update();
    }
}
