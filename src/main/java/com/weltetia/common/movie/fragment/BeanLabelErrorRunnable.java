/*
 * Posted to the bean count view after a failed bean lookup, it makes the order fragment redraw its
 * bean discount.
 */
package com.weltetia.common.movie.fragment;

final class BeanLabelErrorRunnable implements Runnable {
    final BeanLabelListener listener;

    BeanLabelErrorRunnable(BeanLabelListener beanLabelListener) {
        this.listener = beanLabelListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.refreshJingdouDiscount();
    }
}
