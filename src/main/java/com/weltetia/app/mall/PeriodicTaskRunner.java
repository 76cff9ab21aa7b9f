/*
 * Timer task that asks the shared ad observer to refresh each time the timer fires it.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.ad.AdObserver;

import java.util.TimerTask;

class  PeriodicTaskRunner extends TimerTask {
    final MainFrameActivity activity;

    PeriodicTaskRunner(MainFrameActivity activity){
        this.activity=activity;
    }
    @Override
    public  void  run(){
        AdObserver.getInstance().refresh();
    }
}
