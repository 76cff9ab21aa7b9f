/*
 * Page-change listener for the feedback activity's ViewPager. Only page selection does anything,
 * and only when Log.D is set.
 */
package com.weltetia.app.mall.personel.help;

import android.support.v4.view.ViewPager;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener{
    final WantToFeedBackActivity activity;

    HelpPageChangeListener(WantToFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With Log.D on, selecting position 2 shows the toast "page 2 is selected.."; the scroll
        // callbacks stay empty.
        if (Log.D) {
            ToastUtils.shortToast(activity.getApplicationContext(), "page " + position + " is selected..");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
