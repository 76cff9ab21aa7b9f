/*
 * Defers a fragment's first data load until it has built its views and is visible to the user, and
 * calls lazyLoad at most once per instance. Visibility-hint changes, resume and pause each
 * re-check the hint and the created flag; realStop is an empty hook run when the fragment is
 * hidden.
 */
package com.weltetia.common.widget.custom.pageload;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.cleanmvp.ui.BaseFragment;

public abstract class LazyFragment extends BaseFragment {
    private boolean loaded;
    private boolean created;


    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Until this is set, both checks do nothing, so a visibility hint that arrives before the
        // views exist only takes effect on a later onResume.
        created = true;
        return super.onCreateViews(inflater, savedInstanceState);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isCreated() {
        return created;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks run on every hint change: a visible hint leads to realResume and a hidden
        // one to realStop.
        reShow();
        reStop();
    }

    private void reShow() {
        if (getUserVisibleHint() && created) {
            realResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reShow();
    }

    public void realResume() {
        if (!loaded) {
            // The flag is set before lazyLoad, so repeated resumes or hints never load twice.
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reStop();
    }

    private void reStop() {
        if (!getUserVisibleHint() && created) {
            realStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unhandled here.
        return false;
    }

    public void realStop() {

    }

    public abstract void lazyLoad();
}
