/*
 * Starts the category request again when tapped, using the same loadSeckillCategory call the
 * category button makes.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

     final MiaoShaWithCommonTitleActivity activity;

     FirstActionClickListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onClick(View v) {
         activity.loadSeckillCategory();
     }

}
