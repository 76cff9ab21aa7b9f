/*
 * Provides a placeholder fragment whose view is a new empty LinearLayout and whose onKeyDown
 * returns false, so it consumes no key events.
 */
package com.weltetia.common.babel.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.cleanmvp.ui.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        return new LinearLayout(getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
