/*
 * Passes one entry of the response's "tab" array, with its index, to updateTabBadge;
 * ActivityDataListener posts one such runnable per entry.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

class TabItemRunnable implements Runnable {

     final ActivityDataListener parent;

     final JSONObjectProxy detail;
     final int position;

     TabItemRunnable(ActivityDataListener parent, JSONObjectProxy detail, int position) {
    	this.parent = parent;
    	this.detail = detail;
    	this.position = position;
    }

     @Override
    public void run() {
         parent.activity.updateTabBadge(detail,position);
    }
 }
