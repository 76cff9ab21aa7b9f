/*
 * Handles bottom-tab switches in BabelActivity. It resumes the floating XView when the checked id
 * equals firstTabPosition and stops it otherwise. It then takes the tab's fragment from
 * activity.fragments, keyed by checkedId, or builds it from the tab's jump entity. It shows only
 * that fragment, posts a "babel_module_show" event on EventBus and logs a navigation click.
 */
package com.weltetia.common.babel.view.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.presenter.NavigationPresenter;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class BabelTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final BabelActivity activity;

    BabelTabCheckListener(BabelActivity thisActivity) {
        activity = thisActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.firstTabPosition) {
            activity.resumeXView();
            Log.v("TAG", "xViewOnResume");
        } else {
            activity.stopXView();
            Log.v("TAG", "xViewOnStop");
        }

        BaseFragment toShow = null;
        JumpEntity jumpEntity = activity.navigationFragment.getTabJump(checkedId);
        // A cached fragment wins over the jump entity. Only a des of "m" (common fragment from the
        // "url" param) or "babel" (module fragment from "activityId") builds one; any other des
        // leaves toShow null.
        if (activity.fragments.indexOfKey(checkedId) >= 0) {
            toShow = (BaseFragment) activity.fragments.get(checkedId);
        } else if (jumpEntity != null  && !TextUtils.isEmpty(jumpEntity.des)) {
            switch (jumpEntity.des) {
                case "m":
                    String url = activity.navigationFragment.getTabParam(jumpEntity, "url");
                    toShow = activity.createCommonFragment(url);
                    break;
                case "babel":
                    String babelId = activity.navigationFragment.getTabParam(jumpEntity, "activityId");
                    toShow = activity.createModuleFragment(babelId);
                    break;
            }
            // Only non-null fragments are cached, so a tab whose fragment could not be built is
            // tried again on its next selection.
            if (toShow != null) {
                activity.fragments.put(checkedId, toShow);
            }
        }
        // toShow can be null here when the tab has no cached fragment and no usable jump entity.
        activity.showOnlyFragment(toShow);
        EventBus.getDefault().post(new BabelEvent("babel_module_show", activity.navigationFragment.getCurrentBabelId()));

        // A tab without a jump entity reports an empty srv instead of failing on null.
        String srv = jumpEntity == null ? "" : jumpEntity.getSrv();
        JDMtaUtils.onClick(activity, "Babel_BottomNevigation", ((NavigationPresenter)activity.getPresenter()).getActivityId(), srv, ((NavigationPresenter)activity.getPresenter()).getPageId());
    }
}
