/*
 * Runs on the holder's main-looper handler after the guide image loads and starts the five-second
 * hide timer, skipping it when the row has no guide view.
 */
package com.weltetia.common.recommend.forlist;

class GuideShowRunnable implements Runnable {
    final GuideImageLoadingListener listener;

    GuideShowRunnable(GuideImageLoadingListener listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        if(listener.holder.guideView!=null){
            listener.holder.startGuideHideTimer(listener.holder.guideView);
        }
    }
}
