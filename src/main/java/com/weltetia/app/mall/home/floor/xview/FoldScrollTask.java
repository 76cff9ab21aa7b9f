/*
 * Runnable that repeats FoldSplashController.scrollToVisible on the main thread. It reads the
 * controller's fields when it runs, not when it is posted.
 */
package com.weltetia.app.mall.home.floor.xview;

class FoldScrollTask implements Runnable
{
    final FoldSplashController controller;
    
    FoldScrollTask(FoldSplashController controller)
    {
        this.controller=controller;
    }
	@Override
	public void run() {
	    controller.scrollToVisible(controller.contentView, controller.homeTitle, controller.bindFloor, controller.homeContentHeight);		
	}

}
