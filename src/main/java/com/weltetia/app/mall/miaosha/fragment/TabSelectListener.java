/*
 * Moves the pager to the page of a selected tab and reports the switch. The tabId is used as a gid
 * and mapped to a page index through indexByGid, with 0 for an unknown gid. Only a real page
 * change is reported.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class TabSelectListener implements LinearLayoutTabGroup.OnTabSelectedListener {
    final MiaoShaListFragment fragment;

    TabSelectListener(MiaoShaListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void onTabSelected(LinearLayoutTabGroup miaoShaListLayoutTabGroup, int tabId) {
        boolean changed = false;
        fragment.currentGid = tabId;
        if (fragment.viewPager != null) {
            // Example: with indexByGid {7:2}, page 0 showing and tabId 7, the pager moves to 2 and
            // the label is sourceValue + "_2". Reselecting the page already shown sends nothing.
            if (fragment.viewPager.getCurrentItem() != fragment.indexByGid.get(tabId, 0)) {
                changed = true;
            }
            fragment.viewPager.setCurrentItem(fragment.indexByGid.get(tabId, 0));
        }

        try {
            MiaoShaTab tab = fragment.findTab(fragment.currentGid, fragment.tabs);
            if (tab != null && changed) {
                JDMtaUtils.sendCommonData(fragment.thisActivity, "HandSeckill_TimeTab", "",
                        "", fragment, tab.sourceValue + "_" + fragment.indexByGid.get(tabId, 0),
                        "", "", "HandSeckill_Main", null);
            }
        } catch (Throwable throwable) {
            // Any throwable from the tab lookup or reporting is caught here; it is printed only
            // when Log.E is set.
            if (Log.E) {
                throwable.printStackTrace();
            }
        }

    }
}
