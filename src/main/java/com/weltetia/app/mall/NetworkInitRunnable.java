/*
 * Runnable wrapper that initializes the shared network controller singleton on whichever thread
 * runs it.
 */
package com.weltetia.app.mall;

import com.weltetia.common.network.core.NetworkController;

class  NetworkInitRunnable implements Runnable {
    final MainFrameActivity activity;

    NetworkInitRunnable(MainFrameActivity mainFrameActivity){
        activity=mainFrameActivity;
    }

    @Override
    public  void  run(){
        NetworkController.getInstance().init();
    }
}
