/*
 * Thread that runs the update initialization's network setup off the caller's thread.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.UpdateInitialization;

class  NetworkInitThread extends Thread {
    final MainFrameActivity activity ;

    NetworkInitThread(MainFrameActivity activity){
        this.activity=activity;
    }

    @Override
    public void run(){
        // Set inside run(), so the name is applied only after the thread starts.
        this.setName("MainFrameActivity_initNetwork");
        UpdateInitialization.getUpdateInitializationInstance().initNetwork();

    }
}
