/*
 * Wraps the fragment's data initialization in a Runnable so that it can be posted or run later.
 */
package com.weltetia.app.mall.home;

class HomeInitDataRunnable implements Runnable {

    final JDHomeFragment fragment;

    HomeInitDataRunnable(JDHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.initData();
    }
}
