package com.weltetia.common.movie.fragment;

/**
 * Refreshes the bean view on the UI thread once a bean label was found.
 */
final class BeanLabelSuccessRunnable implements Runnable {
    final BeanLabelListener listener;

    BeanLabelSuccessRunnable(BeanLabelListener beanLabelListener) {
        this.listener = beanLabelListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.refreshJingdouDiscount();
    }
}
