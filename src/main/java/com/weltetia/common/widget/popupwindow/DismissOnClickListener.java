/*
 * Click listener that closes the pull-down popup window it was constructed with, acting only while
 * that window is showing.
 */
package com.weltetia.common.widget.popupwindow;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final JDPullDownPopupWindow popupWindow;

    DismissOnClickListener(JDPullDownPopupWindow jdPullDownPopupWindow){
        this.popupWindow = jdPullDownPopupWindow;
    }

    @Override
    public void onClick(View v) {
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
