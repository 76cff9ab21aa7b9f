package com.weltetia.app.mall.jplug.center;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * Base of the plug-in centre's fragments: inflates the layout that setViewResId names, hands it to
 * initViews, then to viewCreated; mActivity is the mall screen that holds the fragment and plugRes
 * the plug-in centre's resources.
 */
public abstract class MyFragment extends Fragment {

    public static PlugResources plugRes = PlugResources.getResource(MyFragment.class);

    protected MyActivity mActivity;

    protected abstract int setViewResId();

    protected abstract void initViews(View rootView);

    protected abstract void viewCreated(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MyActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = PlugInflateUtil.inflate(mActivity, setViewResId(), container);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);
    }
}
