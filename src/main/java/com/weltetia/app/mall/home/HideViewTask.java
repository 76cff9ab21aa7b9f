/*
 * Runnable that hides the fragment's mask view; 8 is View.GONE, so the mask also frees its layout
 * space.
 */
package com.weltetia.app.mall.home;

class HideViewTask implements Runnable {
    final /* synthetic */ JDHomeFragment fragment;

    HideViewTask(JDHomeFragment jDHomeFragment) {
        this.fragment = jDHomeFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.maskView.setVisibility(8);
    }
}
