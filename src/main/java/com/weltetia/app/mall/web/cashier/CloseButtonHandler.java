/*
 * Handles the web view's close button by stopping loading first, then leaving the screen either
 * through the title's back handling or by finishing the fragment's activity.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.widget.JDWebView;

public class CloseButtonHandler extends FragmentHolder implements JDWebView.CloseButtonListener {

    private boolean isFromNF = false;

    public CloseButtonHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public void close() {
        fragment.mJdWebView.stopLoading();
        if (isFromNF) {
            ((CommonMFragment)fragment).thisActivity.onTitleBack();
        } else {
            fragment.getActivity().finish();
        }
    }
}
