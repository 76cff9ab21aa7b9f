/*
 * Feeds countdown ticks into the pager's date drawables and reloads the list fragment when the
 * countdown finishes. Page 0 shows the times handed in by the timer. Other pages recompute their
 * own remaining time from their tab and the fragment's timeMillis.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountDownChangeListener implements JDMiaoShaUtil.CountDownListener {
    final MiaoShaListFragment fragment;

    CountDownChangeListener(MiaoShaListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public boolean finish(MyCountdownTimer canceler, long interval, int finishCount) {
        // The end of the countdown reloads the list, and false is returned to the timer.
        fragment.refreshData();
        return false;
    }

    @Override
    public void changed(MyCountdownTimer canceler, long interval, long[] times, int finishCount) {
        if (fragment.viewPager != null && fragment.pagerAdapter != null) {
            if (fragment.viewPager.getCurrentItem() == 0) {
                fragment.pagerAdapter.setDateDrawables(times, fragment.viewPager.getCurrentItem());
            } else {
                if (fragment.tabs != null && fragment.tabs.size() > fragment.viewPager.getCurrentItem()
                        && fragment.miaoShaUtil != null) {
                    try {
                        MiaoShaTab miaoShaTab = (MiaoShaTab) fragment.tabs.get(fragment.viewPager.getCurrentItem());
                        if (miaoShaTab != null) {
                            // Example: timeRemain 3600 with 600000 ms passed since
                            // fragment.timeMillis gives 3600000 - 600000 = 3000000 ms for toHMS.
                            // The abs lets a negative timeRemain count the same way.
                            long mills = Math.abs(((MiaoShaTab) fragment.tabs.get(fragment.viewPager.getCurrentItem())).timeRemain) * 1000L
                                    - (System.currentTimeMillis() - fragment.timeMillis);
                            long[] countDown = fragment.miaoShaUtil.toHMS(mills);
                            fragment.pagerAdapter.setDateDrawables(countDown, fragment.viewPager.getCurrentItem());
                        }
                    } catch (Exception e) {
                        // Any failure, such as a tab entry of another type, is logged and that
                        // tick is skipped.
                        if (Log.E) {
                            Log.e("MiaoShaListFragment", "miaoShaUtil changed", e);
                        }
                    }

                }
            }
        }
    }
}
