/*
 * Forwards each IDestroyListener destroy notification straight to the fragment's
 * onFragmentDestroy.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.frame.IDestroyListener;

final class FragmentDestroyListener implements IDestroyListener {
    final JDHomeFragment fragment;

    FragmentDestroyListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        fragment.onFragmentDestroy();
    }
}
