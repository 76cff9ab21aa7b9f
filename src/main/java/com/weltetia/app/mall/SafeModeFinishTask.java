/*
 * Ends safe mode via its manager and records that on the activity.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.safemode.SafeModeManager;

class SafeModeFinishTask  implements  Runnable{
    final MainFrameActivity activity;

    SafeModeFinishTask(MainFrameActivity mainFrameActivity){
        activity = mainFrameActivity;
    }

    @Override
    public void run(){
        SafeModeManager.getInstance().finish();
        // Set only after finish() returns, so a throwing finish leaves the flag unset.
        activity.safeModeFinished =true ;
    }
}
