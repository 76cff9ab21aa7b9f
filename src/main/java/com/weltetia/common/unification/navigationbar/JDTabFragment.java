package com.weltetia.common.unification.navigationbar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

/**
 * 底部导航的 Tab 页：an MVP fragment that keeps its view while it is hidden behind another tab (the view is
 * built once by onCreateViews and handed back on each onCreateView); with needRemoveviewOnStop the view leaves
 * its parent on onStop and comes back on onStart. It hears the app's BaseEvents (de.greenrobot EventBus) in onEvent while it lives.
 */
public class JDTabFragment<P extends BasePresenter, N extends BaseNavigator> extends MvpBaseFragment<P, N> {

    private static final String TAG = "JDTabFragment";
    /** Put into the arguments by the task module that opens the tab from the navigation bar. */
    public static final String KEY_NAVIGATION_FLAG = "com.360buy:navigationFlag";

    public HttpGroupWithNPS mHttpGroupWithNPS;
    protected View rootView;
    protected boolean needRemoveviewOnStop = true;
    private ProgressBar progressBar;
    private ViewGroup detachedFrom;

    @Override
    protected P createPresenter() {
        return null;
    }

    @Override
    protected N createNavigator() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = onCreateViews(inflater, savedInstanceState);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (detachedFrom != null && rootView != null && rootView.getParent() == null) {
            detachedFrom.addView(rootView);
        }
        detachedFrom = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (needRemoveviewOnStop && rootView != null && rootView.getParent() instanceof ViewGroup) {
            detachedFrom = (ViewGroup) rootView.getParent();
            detachedFrom.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.destory();
        }
        super.onDestroy();
    }

    /**
     * An event posted on the app's EventBus; tabs override it to react.
     */
    public void onEvent(BaseEvent event) {
        if (Log.D) {
            Log.d(TAG, getClass().getSimpleName() + " onEvent " + event);
        }
    }

    /**
     * The navigation bar's item at position was clicked (state: the item's state, tag: its label).
     */
    public void clickNavigation(int position, int state, String tag) {
        if (Log.D) {
            Log.d(TAG, getClass().getSimpleName() + " clickNavigation " + position + " " + state + " " + tag);
        }
    }

    /**
     * True when the navigation bar opened this tab.
     */
    public boolean isJumpFromNavigation() {
        return getArguments() != null && getArguments().containsKey(KEY_NAVIGATION_FLAG);
    }

    /**
     * A spinner in the middle of the activity's content.
     */
    @Override
    public void showProgress() {
        if (thisActivity == null) {
            return;
        }
        if (progressBar == null) {
            progressBar = new ProgressBar(thisActivity);
            ViewGroup content = (ViewGroup) thisActivity.findViewById(android.R.id.content);
            content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public String getPageParam() {
        return "";
    }
}
