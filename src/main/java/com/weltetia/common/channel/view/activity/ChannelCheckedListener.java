/*
 * Switches the channel activity to the tab chosen in a radio group. Each tab id maps to a module
 * fragment and a head fragment, which are built on first use and kept in the activity's maps. If a
 * tab's picture entry jumps anywhere other than "genericChannel", that jump opens and no fragment
 * is shown. After the switch, a navigation event goes to the analytics utility.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ChannelCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ChannelActivity activity;

    ChannelCheckedListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseFragment moduleFragment;
        // A cached module fragment is reused as is, so the jump check below runs only for a tab id
        // that has no fragment yet.
        if (activity.moduleFragments.indexOfKey(checkedId) >= 0) {
            moduleFragment = (BaseFragment) activity.moduleFragments.get(checkedId);
        } else {
            PicEntity picEntity = activity.getPresenter().getPicEntity(checkedId);
            // For example, a jump whose des is "genericChannel" falls through to fragment
            // creation. Any other des runs the jump and returns, leaving the current fragments in
            // place.
            if (picEntity != null && picEntity.jump != null && !"genericChannel".equals(picEntity.jump.des)) {
                JumpUtil.execJump(activity, picEntity.jump, 3);
                return;
            }
            BaseFragment fragment = activity.createModuleFragment(activity.getPresenter().getPicEntity(checkedId), checkedId);
            if (fragment != null){
                activity.moduleFragments.put(checkedId, fragment);
            }
            moduleFragment = (BaseFragment) fragment;
            // When creation returns null, nothing is cached, so the next selection of this id
            // tries again.
            if (moduleFragment == null) {
                return;
            }
        }

        HeadFragment headFragment;
        if (activity.headFragments.indexOfKey(checkedId) >= 0) {
            headFragment = (HeadFragment) activity.headFragments.get(checkedId);
        } else {
            headFragment = new HeadFragment();
            Bundle bundle = new Bundle();
            // The head fragment gets a fixed page id and the tab's name as its "bid", which its
            // own events carry.
            bundle.putString("pageId", "GeneralChannel_MixPage");
            bundle.putString("bid", activity.getPresenter().getTabName(checkedId));
            headFragment.setArguments(bundle);
            if (headFragment != null){
                activity.headFragments.put(checkedId, headFragment);
            }
        }

        activity.switchFragments(headFragment, moduleFragment);

        try {
            // Any failure while reporting, such as a missing entity or jump, is caught. The
            // fragment switch already made stays in place.
            String srv = activity.getPresenter().getPicEntity(checkedId).jump.getSrv();
            JDMtaUtils.sendCommonData(activity, "GeneralChannel_Navigation",
                    "", "", activity, TextUtils.isEmpty(srv) ? "" : srv, "", "", activity.page_id, null);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
