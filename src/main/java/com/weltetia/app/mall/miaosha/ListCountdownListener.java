/*
 * Receives ticks from the fragment's countdown timer and redraws the countdown drawables of the
 * visible pager page. When the timer finishes, it reloads everything through reloadAll. Page 0
 * uses the split value d supplied by the timer, while any other page works out its own remaining
 * time from its tab.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class ListCountdownListener implements CountdownTimer.CountdownListener {
    final MiaoShaListFragment fragment;

    ListCountdownListener(MiaoShaListFragment miaoShaListFragment) {
        this.fragment = miaoShaListFragment;
    }

    @Override
    public void changed(MyCountdownTimer countdownTimer, long inst, long[] d, int identity) {
        if (this.fragment.viewPager != null && this.fragment.pagerAdapter != null) {
            if (this.fragment.viewPager.getCurrentItem() == 0) {
                this.fragment.pagerAdapter.setDateDrawables(d, this.fragment.viewPager.getCurrentItem());
                return;
            }
            // For a page other than 0, the tab at that index must exist and miaoShaUtil must be
            // set; otherwise this tick makes no update.
            if (this.fragment.tabs != null && this.fragment.tabs.size() > this.fragment.viewPager.getCurrentItem() && this.fragment.miaoShaUtil != null) {
                try {
                    if (this.fragment.tabs.get(this.fragment.viewPager.getCurrentItem()) != null) {
                        // Remaining ms is |timeRemain| seconds times 1000, minus the ms elapsed
                        // since fragment.timeMillis. For example, timeRemain 3600 with 60000 ms
                        // elapsed gives 3540000 ms, which CountdownTimer.toHMS converts before it
                        // reaches setDateDrawables.
                        this.fragment.pagerAdapter.setDateDrawables(CountdownTimer.toHMS((((long) Math.abs(((MiaoShaTab) this.fragment.tabs.get(this.fragment.viewPager.getCurrentItem())).timeRemain)) * 1000) - (System.currentTimeMillis() - this.fragment.timeMillis)), this.fragment.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        Log.e("MiaoShaListFragment", "miaoShaUtil changed", e);
                    }
                }
            }
        }
    }

    @Override
    public boolean finish(MyCountdownTimer countdownTimer, long remainSecond, int identity) {
        this.fragment.reloadAll();
        return false;
    }
}
