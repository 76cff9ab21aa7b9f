/*
 * Posted task that calls updateViewWithGenerateData only while the fragment has a view and
 * non-null arguments. Run before the view exists or after it is gone, it does nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Bundle;

final class HomeBaseGenerateDataTask implements Runnable {
    final JShopHomeBaseFragment fragment;
    
    HomeBaseGenerateDataTask(JShopHomeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        Bundle b = fragment.getArguments();
        if (fragment.getView() != null && b != null) {
            fragment.updateViewWithGenerateData();
        }
    }
}
