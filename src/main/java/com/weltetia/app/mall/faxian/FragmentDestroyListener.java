/*
 * Registered on the host activity in onCreateViews, it runs when that activity is destroyed: it
 * clears the fragment's presenter, then calls onDestroy on the pager adapter, if any, and notifies
 * it of a data change.
 */
package com.weltetia.app.mall.faxian;

import com.weltetia.common.frame.IDestroyListener;

final class FragmentDestroyListener implements IDestroyListener {
    final JDFaxianFragment fragment;

    FragmentDestroyListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDestroy() {
        fragment.setPresenter(null);
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.onDestroy();
            fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
