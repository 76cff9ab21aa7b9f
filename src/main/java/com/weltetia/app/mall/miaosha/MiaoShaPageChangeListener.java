/*
 * Keeps the tab row and fragment state in step with pager page changes. On each selection, it
 * checks the tab whose view id is the gid at that index, records that gid as selectedId and the
 * index as pendingIndex, and sends a slide report whose failures are only printed.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v4.view.ViewPager;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MiaoShaPageChangeListener implements ViewPager.OnPageChangeListener {
    final MiaoShaListFragment fragment;

    MiaoShaPageChangeListener(MiaoShaListFragment miaoShaListFragment) {
        this.fragment = miaoShaListFragment;
    }

    @Override
    public void onPageSelected(int location) {
        if ((MiaoShaListTab) this.fragment.tabGroup.findViewById(((Integer) this.fragment.indexToGid.get(location)).intValue()) != null) {
            ((MiaoShaListTab) this.fragment.tabGroup.findViewById(((Integer) this.fragment.indexToGid.get(location)).intValue())).setChecked(true);
        }
        // While checkingProgrammatically is set, the selected page's list is scrolled to position
        // 0, and the flag is then cleared through updateCheckState, so the scroll happens once
        // each time the flag is set.
        if (this.fragment.checkingProgrammatically) {
            this.fragment.pagerAdapter.scrollToPosition(location, 0, true);
            MiaoShaListFragment.updateCheckState(this.fragment, false);
        }
        this.fragment.selectedId = ((Integer) this.fragment.indexToGid.get(location)).intValue();
        this.fragment.pendingIndex = location;
        try {
            JDMtaUtils.sendCommonData(this.fragment.thisActivity, "HandSeckill_Slide", "", "", this.fragment, "", "", "", "HandSeckill_Main", null);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
