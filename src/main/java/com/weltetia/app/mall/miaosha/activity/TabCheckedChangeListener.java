/*
 * Switches the activity's content between the list, brand and liangfan fragments when the tab
 * group's checked id becomes 1, 2 or 3. A fragment is created on first use. If it already exists
 * and is added, an event is posted so that it reports its page view again. The chosen fragment and
 * a page-view name are passed to showFragment, and a repeat of the last handled id is ignored.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaBrandFragment;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaNewLiangfanFragment;
import com.weltetia.cleanmvp.ui.BaseFragment;

import de.greenrobot.event.EventBus;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MiaoShaActivity activity;
    /**
     * Holds the last id handled. It starts at -1 so that the first check of tab 1, 2 or 3 is
     * processed.
     */
    int checkedId;
    TabCheckedChangeListener(MiaoShaActivity activity) {
        this.activity = activity;
        checkedId = -1;
    }

     /**
     * 切换Tab
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Returns early when the id equals the last handled one, so a repeat neither reposts the
        // page-view events nor shows the fragment again.
        if(this.checkedId == checkedId){
            return;
        }
        this.checkedId = checkedId;
        BaseFragment showFragment = null;
        String pv = "";
        switch (checkedId) {
        case 1:
            if (activity.listFragment == null) {
                activity.listFragment = new MiaoShaListFragment();
            } else if (activity.listFragment.isAdded()) {
                    EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_SEND_LIST_PV_BIIMPR"));
            }
            showFragment = activity.listFragment;
            pv = "HandSeckill_JDSecondKillTab";
            // Tabs 1 and 2 set checkFromBottom to true, while tab 3 leaves it unchanged and copies
            // its current value into the liangfan arguments.
            activity.attentTab.checkFromBottom = true;
            break;
        case 2:
            if (activity.brandFragment == null) {
                activity.brandFragment = new MiaoShaBrandFragment();
            } else if (activity.brandFragment.isAdded()) {
                EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_SEND_BRAND_PV_BIIMPR"));
            }
            showFragment = activity.brandFragment;
            pv = "HandSeckill_BrandSecondKillTab";
            activity.attentTab.checkFromBottom = true;
            break;
        case 3:
            if (activity.newLiangfanFragment == null) {
                activity.newLiangfanFragment = new MiaoShaNewLiangfanFragment();
            } else if (activity.newLiangfanFragment.isAdded()) {
                EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_SEND_LIANGFAN_PV"));
            }

            try {
                // Arguments are set only while the fragment is not added, because
                // Fragment.setArguments throws once the fragment's state is saved; the surrounding
                // try prints any such failure.
                if (!activity.newLiangfanFragment.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("functionId", "seckillDiscountGroup");
                    bundle.putString("page_id", "DiscountGroup_Main");
                    bundle.putInt("brandId", -1);
                    bundle.putBoolean("checkFromBottom", activity.attentTab.checkFromBottom);
                    bundle.putInt("pageId",1);
                    activity.newLiangfanFragment.setArguments(bundle);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            showFragment = activity.newLiangfanFragment;
            pv = "HandSeckill_DiscountGroupTab";
            break;
        // For any other id, showFragment is called with null and an empty page-view name.
        default:
            break;
        }
        activity.showFragment(showFragment, pv);
    }
}
