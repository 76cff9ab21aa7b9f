/*
 * Runnable that checks for React Native bundle updates, but only when the current activity tracked
 * by the frame utility is a MyActivity.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jdreactFramework.download.ReactNativeUpdate;

class ReactUpdateCheckTask  implements Runnable{
    final MainFrameActivity activity;

    ReactUpdateCheckTask(MainFrameActivity mainFrameActivity){
        activity=mainFrameActivity;
    }
    @Override
    public  void  run(){
        IMyActivity currentMyActivity =  BaseFrameUtil.getInstance().getCurrentMyActivity();
        // With no current activity, or one of another type, the task returns without checking.
        if(currentMyActivity == null || !(currentMyActivity instanceof MyActivity)){
            return;
        }
        ReactNativeUpdate.getInstance().checkUpdate();
    }
}
