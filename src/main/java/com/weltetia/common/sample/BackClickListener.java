package com.weltetia.common.sample;

import android.view.View;

/**
 * The title's back arrow closes the filter without applying it.
 */
class BackClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    BackClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getSupportFragmentManager().popBackStack();
    }
}
