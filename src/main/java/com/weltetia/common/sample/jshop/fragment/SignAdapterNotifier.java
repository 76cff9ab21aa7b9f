/*
 * Tells the fragment's list adapter that its data changed; the adapter must already be set when
 * this runs.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignAdapterNotifier implements Runnable {
    final JShopSignFragment signFragment;

    SignAdapterNotifier(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        signFragment.adapter.notifyDataSetChanged();
    }
}
