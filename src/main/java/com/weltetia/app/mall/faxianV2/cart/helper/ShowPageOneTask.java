/*
 * Runnable that reloads the follow list's first page by calling the held interactor's showPageOne
 * when run.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

class ShowPageOneTask implements Runnable
{
    final FollowListInteractor interactor;
    
    ShowPageOneTask(FollowListInteractor followListInteractor)
    {
        this.interactor = followListInteractor;
    }
    
    public void run()
    {
        interactor.showPageOne();
    }
    
}
