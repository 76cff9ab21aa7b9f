/*
 * When run, asks the controller's expand listener to expand only while floorExposed is set;
 * clearing the flag first makes repeated runs no-ops until it is set again.
 */
package com.weltetia.app.mall.home.XView;

class DismissRunnable implements Runnable
{
    final ExpandXViewController homeView;

    DismissRunnable(ExpandXViewController homeView)
    {
        this.homeView = homeView;
    }

    public void run()
    {
        if(homeView.floorExposed && homeView.expandListener!=null) {
            homeView.floorExposed=false;
            homeView.expandListener.onExpandRequested();
        }
    }
}
