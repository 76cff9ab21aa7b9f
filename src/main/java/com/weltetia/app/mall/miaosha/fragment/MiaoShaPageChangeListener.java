/*
 * Reacts to pager swipes by reporting the scroll depth of the page being left, checking the
 * matching tab, and updating currentGid and currentPosition. It then sends slide and BI impression
 * events for the new page, including the history impression when the first tab is reached with
 * history shown.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.miaosha.view.widget.MiaoShaListTab;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MiaoShaPageChangeListener implements ViewPager.OnPageChangeListener {
    final MiaoShaListFragment fragment;

    MiaoShaPageChangeListener(MiaoShaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // This runs before currentPosition is updated, so it reports the previous page. For
        // example, leaving position 1 at depth 5 sends "1_5", and a null adapter reports depth 0.
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "HandSeckill_ScrollDepth", "MiaoShaActivity",
                fragment.currentPosition + "_" + (fragment.pagerAdapter == null ? 0 : fragment.pagerAdapter.getScrollDepth2(fragment.currentPosition)) + "", "HandSeckill_Main");
        // Tab views use their gid as the view id, so the gid for the new index locates the tab to
        // check.
        if (fragment.tabGroup.findViewById(fragment.gidByIndex.get(index)) != null) {
            ((MiaoShaListTab) fragment.tabGroup.findViewById(
                    fragment.gidByIndex.get(index))).setChecked(true);
        }
        // A one-shot request to start the newly selected page at offset 0, cleared after use.
        if (fragment.jumpingToNext) {
            fragment.pagerAdapter.scrollToOffset(index, 0, true);
            fragment.jumpingToNext = false;
        }
        fragment.currentGid = fragment.gidByIndex.get(index);
        fragment.currentPosition = index;
        try {
            JDMtaUtils.sendCommonData(
                    fragment.thisActivity, "HandSeckill_Slide", "",
                    "", fragment, "", "",
                    "", "HandSeckill_Main", null);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // BI parameters exist only after the list response for that gid has stored them, so pages
        // not yet loaded send nothing here.
        if (fragment.currentBiParams.get(fragment.currentGid) != null) {
            JDMtaUtils.sendCommonData(
                    fragment.thisActivity, "HandSeckill_CurrentBIimpr", (String) fragment.currentBiParams.get(fragment.currentGid),
                    "", "", "MiaoshaListFragment", "",
                    "", "HandSeckill_Main", null);
        }
        Log.i("MiaoShaListFragment", "onPageSelected() -- >> HandSeckill_CurrentBIimpr = " + fragment.currentBiParams.get(fragment.currentGid));

        if (fragment.historyShown) {
            if (fragment.currentGid == fragment.gidByIndex.get(0)) {
                JDMtaUtils.sendCommonData(
                        fragment.thisActivity, "HandSeckill_HistoryBIimpr", fragment.historyBiParam,
                        "", "", "MiaoshaListFragment", "",
                        "", "HandSeckill_Main", null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
