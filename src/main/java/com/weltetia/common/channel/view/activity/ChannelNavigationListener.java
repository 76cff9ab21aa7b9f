/*
 * Reacts to a tab being checked in a ChannelActivity by switching to that tab's module and head
 * fragments. Both kinds of fragment are cached per checked id in the activity's contentFragments
 * and headFragments, so each is built once and reused on later selections. A tab whose entity has
 * a jump other than a generic channel is not shown inline: the jump runs and no fragments are
 * switched. After a switch, a navigation event carrying the tab's srv value is reported.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ChannelNavigationListener implements RadioGroup.OnCheckedChangeListener {
    final ChannelActivity activity;

    ChannelNavigationListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        BaseFragment moduleFragment;
        // The checked id serves as the tab index for the presenter and as the key in both fragment
        // caches.
        int curIndex = id;
        if (this.activity.contentFragments.indexOfKey(curIndex) >= 0) {
            moduleFragment = (BaseFragment) this.activity.contentFragments.get(curIndex);
        } else {

            PicEntity picEntity = this.activity.getPresenter().getPicEntity(curIndex);
            // A null entity or null jump also leads to building a fragment, so only an entity
            // whose jump names another destination leaves the page.
            if (picEntity == null || picEntity.jump == null || "genericChannel".equals(picEntity.jump.getDes())) {
                moduleFragment = this.activity.createModuleFragment(this.activity.getPresenter().getPicEntity(curIndex), curIndex);
                // createModuleFragment may return null; then nothing is cached and the next
                // selection of this tab tries to build it again.
                if (moduleFragment != null) {
                    this.activity.contentFragments.put(curIndex, moduleFragment);
                }
            } else {
                // Tabs that are not generic channels open their own target instead
                JumpUtil.execJump(this.activity, picEntity.jump, 3);
                return;
            }
        }
        HeadFragment headFragment;
        if (this.activity.headFragments.indexOfKey(curIndex) >= 0) {
            headFragment = (HeadFragment) this.activity.headFragments.get(curIndex);
        } else {
            headFragment = new HeadFragment();
            Bundle args = new Bundle();
            // A head fragment gets a fixed page id and the tab's name as bid.
            args.putString("pageId", "GeneralChannel_MixPage");
            args.putString("bid", this.activity.getPresenter().getTabName(curIndex));
            headFragment.setArguments(args);
            if (headFragment != null) {
                this.activity.headFragments.put(curIndex, headFragment);
            }
        }
        this.activity.switchFragments(headFragment, moduleFragment);
        // A failure while reading srv, such as a null entity or jump, is caught so that reporting
        // cannot undo the switch already made.
        try {
            String srv = this.activity.getPresenter().getPicEntity(curIndex).jump.getSrv();
            // A null or empty srv is sent as an empty string.
            JDMtaUtils.sendCommonData(this.activity, "GeneralChannel_Navigation", "", "", this.activity, TextUtils.isEmpty(srv) ? "" : srv, "", "", this.activity.getPageId(), null);
        } catch (Throwable th) {
            if (Log.E) {
                th.printStackTrace();
            }
        }
    }
}
