/*
 * Calls the activity's gotoMyConcern when tapped, the same action as type 2 in the title dropdown.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

     final MiaoShaWithCommonTitleActivity activity;

     SecondActionClickListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onClick(View v) {
         activity.gotoMyConcern();
     }
 }
