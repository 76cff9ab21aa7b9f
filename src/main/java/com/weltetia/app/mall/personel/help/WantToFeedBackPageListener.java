/*
 * Reacts to page changes of a ViewPager owned by WantToFeedBackActivity. Scroll movement and
 * scroll-state changes are ignored. Only selecting a page does anything: it shows a short toast
 * naming the selected index, and only when the Log.D debug flag is on.
 */
package com.weltetia.app.mall.personel.help;

import android.support.v4.view.ViewPager;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class WantToFeedBackPageListener implements ViewPager.OnPageChangeListener {
    /**
     * The activity is used only to get the application context for the toast.
     */
    final WantToFeedBackActivity activity;

    WantToFeedBackPageListener(final WantToFeedBackActivity ownerparams) {
        this.activity = ownerparams;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(
     * int, float, int)
     */
    @Override
    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged
     * (int)
     */
    @Override
    public final void onPageScrollStateChanged(final int arg0) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected
     * (int)
     */
    @Override
    public final void onPageSelected(final int position) {
        // With Log.D off this listener has no effect at all. With it on, selecting page 2 shows
        // "page 2 is selected..".
        if (Log.D) {
            ToastUtils.shortToast(activity.getApplicationContext(), "page " + position + " is selected..");
        }
    }

}
