/*
 * Click handler for a back control in the category container: it passes the press to the container
 * activity's back handling when the host runs inside one, and otherwise finishes whatever activity
 * hosts the fragment.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.ui.FragmentContainerActivity;

final class BackClickListener implements View.OnClickListener {
    final CategoryContainerFragment host;

    BackClickListener(CategoryContainerFragment categoryContainerFragment) {
        host = categoryContainerFragment;
    }

    @Override
    public final void onClick(View v) {
        if (host.getActivity() instanceof FragmentContainerActivity) {
            ((FragmentContainerActivity) host.getActivity()).handleBack(true);
        } else {
            host.getActivity().finish();
        }
    }
}
