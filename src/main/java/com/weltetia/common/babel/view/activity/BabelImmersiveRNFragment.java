/*
 * An immersive tab container backed by React Native. init reads a PagerAdapterEntity from the
 * "configEntity" argument and, when immersiveHeight is positive, colours and resizes headerView
 * and adds a tab-coloured strip to tabContainer. createPageFragment builds BabelMFragment web
 * pages for non-empty URLs. Tab changes from children are forwarded to a parent TabIndexListener
 * unless ignoreTabChange is set. EventBus registration runs from onStart to onStop, and only React
 * messages carrying this fragment's reactFragmentId are acted on.
 */
package com.weltetia.common.babel.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.PagerAdapterEntity;
import com.weltetia.common.babelrn.view.BabelRNFragment;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;

import de.greenrobot.event.EventBus;

public class BabelImmersiveRNFragment extends BabelRNFragment implements TabIndexListener {
    private PagerAdapterEntity pagerEntity;

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            pagerEntity = getArguments().getParcelable("configEntity");
        }

        if (pagerEntity != null && pagerEntity.immersiveHeight > 0) {
            // A colour that fails to parse falls back to -1, which as an ARGB int is opaque white.
            int bg = BabelColorUtils.parseColor(pagerEntity.titleBgColor, -1);
            int tabBg = BabelColorUtils.parseColor(pagerEntity.tabBgColor, -1);
            // Header and strip together fill the immersive height: with immersiveHeight 300 and
            // tabHeight 100, the header gets 200 and the strip 100.
            int height = pagerEntity.immersiveHeight - pagerEntity.tabHeight;
            headerView.setBackgroundColor(bg);
            LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            headerView.setLayoutParams(loadingParams);

            View bottomView = new View(thisActivity);
            bottomView.setBackgroundColor(tabBg);
            // Index -1 appends the strip after any existing children of tabContainer.
            tabContainer.addView(bottomView, -1, pagerEntity.tabHeight);
        }
    }

    @Override
    public BaseFragment createPageFragment(String url) {
        // Empty or null URLs produce no page fragment; callers receive null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        BabelMFragment fragment = new BabelMFragment();
        Bundle args = new Bundle();

        args.putString("url", url);
        args.putBoolean("showSubPage",true);
        // The status bar transparency flag is passed only when the top bar is shown, and it copies
        // the activity's tint setting.
        args.putBoolean("isTopBarGone",isTopBarGone);
        args.putBoolean("needCheckToNative",false);
        if(!isTopBarGone) {
            args.putBoolean("statusbar_always_transparent", thisActivity.isStatusBarTintEnable());
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void notifyParentTabChanged(int position) {
        Fragment parent = getParentFragment();
        // The instanceof check alone excludes null; the parent must implement TabIndexListener or
        // the change is dropped.
        if (parent != null && parent instanceof TabIndexListener) {
            ((TabIndexListener) parent).onChildTabChanged(position);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again without a matching onStop registration, so registering again is
        // avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(BaseEvent event) {
        if (event instanceof JDReactMessageEvent && ((JDReactMessageEvent) event).getEventParams() != null) {
            String fragmentId = ((JDReactMessageEvent) event).getEventParams().getString("fragmentId");
            // Messages for other React fragments are ignored, as are those with no fragmentId,
            // since equals then returns false.
            if(!reactFragmentId.equals(fragmentId)){
                return;
            }
            String type = event.getType();

            switch (type) {
                case "enableStatusBarTint":
                    boolean enabled = ((JDReactMessageEvent) event).getEventParams().getBoolean("enable");
                    enableStatusBarTint(enabled);
                    break;
                case "goToBabelTab":
                    String activityId = ((JDReactMessageEvent) event).getEventParams().getString("toActivityId");
                    // Carries this page's babelId and the target activity id to whoever handles
                    // babel_to_bottom_tab.
                    EventBus.getDefault().post(new ExpoEvent("babel_to_bottom_tab", babelId, activityId));
                    break;
            }
        }
    }
    @Override
    public void onChildTabChanged(int position) {
        // Child tab reports are dropped while ignoreTabChange is set.
        if(!ignoreTabChange) {
            notifyParentTabChanged(position);
        }
    }
}
