/*
 * Runnable that shows the fragment's mask view; 0 is View.VISIBLE, the opposite of the 8 used by
 * HideViewTask.
 */
package com.weltetia.app.mall.home;

class ShowViewTask implements Runnable {
    final /* synthetic */ JDHomeFragment fragment;

    ShowViewTask(JDHomeFragment jDHomeFragment) {
        this.fragment = jDHomeFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.maskView.setVisibility(0);
    }
}
