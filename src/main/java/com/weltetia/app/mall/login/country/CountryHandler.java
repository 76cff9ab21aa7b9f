/*
 * Handler that, on message 1, shows the search box and side bar, calls enableView, and pushes the
 * activity's countryModels into the adapter. Other messages go to the default handling.
 */
package com.weltetia.app.mall.login.country;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountryHandler extends Handler {

    final CountryListActivity activity;

    CountryHandler(CountryListActivity activity){
        // The no-argument Handler constructor binds to the creating thread's looper, so this must
        // be built on a thread with one, such as the main thread.
        super();
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.sideBar.setVisibility(View.VISIBLE);
                activity.enableView();
                // Skips the list update if the message arrives before an adapter exists.
                if(activity.adapter != null){
                    activity.adapter.updateList(activity.countryModels);
                }
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
