/*
 * Click handler for the back-to-top control on the pavilion list: it logs a click event, hides the
 * control and jumps the list to its first row.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BackToTopClickListener implements View.OnClickListener {
   
	final PavilionListActivity activity;
	
	BackToTopClickListener(PavilionListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View view) {
    	//刷新列表的位置
        JDMtaUtils.onClick(activity, "ThemeStreet_BacktoTop" , PavilionListActivity.class.getName());
        activity.snapToTopView.setVisibility(View.GONE);
        // Selection 0 moves the list to its first item; the control is hidden first because the
        // list is then at its top.
        activity.listView.setSelection(0);

    }
}
