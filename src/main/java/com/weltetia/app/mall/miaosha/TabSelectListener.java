/*
 * Reacts to a tab chosen in the tab group. It stores the gid as selectedId, moves the pager to
 * that gid's page, and sends a time-tab report carrying the tab's sourceValue and page index.
 * Report failures are only printed.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabSelectListener implements LinearLayoutTabGroup.OnTabSelectListener {
    final MiaoShaListFragment fragment;

    TabSelectListener(MiaoShaListFragment miaoShaListFragment) {
        this.fragment = miaoShaListFragment;
    }

    @Override
    public final void onTabSelected(int checkedId) {
        boolean pageChanged = false;
        this.fragment.selectedId = checkedId;
        if (this.fragment.viewPager != null) {
            // A gid with no page maps to index 0. pageChanged is set only when the pager was on a
            // different page, and the report is sent only then, so choosing the current tab again
            // reports nothing.
            if (this.fragment.viewPager.getCurrentItem() != this.fragment.gidToIndex.get(checkedId, 0)) {
                pageChanged = true;
            }
            this.fragment.viewPager.setCurrentItem(this.fragment.gidToIndex.get(checkedId, 0));
        }
        try {
            MiaoShaTab findTabByGid = this.fragment.findTabByGid(this.fragment.selectedId, this.fragment.tabs);
            if (findTabByGid != null && pageChanged) {
                JDMtaUtils.sendCommonData(this.fragment.thisActivity, "HandSeckill_TimeTab", "", "", this.fragment, findTabByGid.sourceValue + "_" + this.fragment.gidToIndex.get(checkedId, 0), "", "", "HandSeckill_Main", null);
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
