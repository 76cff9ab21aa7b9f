/*
 * Attaches the fragment's adapter to its list view, using whichever adapter the field holds at run
 * time.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignAdapterSetter implements Runnable {
    final JShopSignFragment signFragment;

    SignAdapterSetter(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        signFragment.listView.setAdapter(signFragment.adapter);
    }
}
