/*
 * Activity that hosts the plug center: it builds a full-screen FrameLayout as its whole content
 * and places a new PlugCenterFragment into it.
 */
package com.weltetia.app.mall.jplug.center;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.plug.framework.open.IPFragmentplug;
import com.weltetia.app.mall.utils.MyActivity;

public class PlugsCenterActivity extends MyActivity {
    IPFragmentplug iplug = null;
    String plugId = "";
    private FrameLayout rootView;
    private static final String TAG = "PlugsCenterActivity";
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new FrameLayout(this);
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rlp);
        // The container needs an id for the fragment transaction; android.R.id.primary is reused,
        // so no layout resource is needed.
        rootView.setId(android.R.id.primary);
        setContentView(rootView);
        PlugCenterFragment plugCenterFragment = new PlugCenterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction .replace(android.R.id.primary,plugCenterFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of that transaction being lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
