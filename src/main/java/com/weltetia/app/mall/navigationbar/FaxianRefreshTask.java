/*
 * Runnable that, each time it runs, gets the shared FaxianInteractor and asks it to load the red
 * dot, passing true.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.faxian.articledetail.FaxianInteractor;

final class FaxianRefreshTask implements Runnable
{

    final NavigationButton.ButtonStateListener button;

    FaxianRefreshTask(NavigationButton.ButtonStateListener buttonStateListener)
    {
        button = buttonStateListener;
    }

    @Override
    public final void run()
    {
      // The instance is looked up on every run rather than held in a field.
      FaxianInteractor interactor = FaxianInteractor.getInstance();
      interactor.loadRedDot(true);
    }

}
