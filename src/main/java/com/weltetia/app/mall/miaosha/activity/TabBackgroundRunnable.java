/*
 * Adds the secret item from activity.url and the my-concern item, then refreshes the title
 * buttons. Finally it sets the tab bar background from the "tabBackground" field of the activity
 * detail.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;

import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class TabBackgroundRunnable implements Runnable {

     final ActivityDataListener parent;
     final JSONObjectProxy detail;

     TabBackgroundRunnable(ActivityDataListener parent, JSONObjectProxy detail) {
    	this.parent = parent;
    	this.detail = detail;
    }

     @Override
    public void run() {
        parent.activity.addSecretItem(parent.activity.url);
        parent.activity.addMyConcernItem();
        parent.activity.refreshTitleButtons();

        // A missing value defaults to "#ffffff". A value that ColorUtils rejects leaves the
        // current background, so Color.parseColor only ever sees a color that has passed that
        // check.
        String tabBackground = detail.optString("tabBackground", "#ffffff");
        if (ColorUtils.isValidColor(tabBackground)) {
             parent.activity.tabGroup.setBackgroundColor(Color.parseColor(tabBackground));
        }

     }
}
