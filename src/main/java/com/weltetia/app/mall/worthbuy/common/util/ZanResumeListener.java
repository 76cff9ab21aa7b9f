/*
 * Clears the like-in-progress flag the first time its activity resumes after a zan call.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.ResumeListener;

final class ZanResumeListener implements ResumeListener{

    final IMyActivity myActivity;
    
    ZanResumeListener(IMyActivity myActivity) {
        this.myActivity = myActivity;
    }
    
    @Override
    public final void onResume() {
        // Removes itself first, so it fires only once for each zan call.
        myActivity.removeResumeListener(this);
        
        ZanHelper.zanRunning = false;// 当前点赞请求结束，重新置标记
    }

}
