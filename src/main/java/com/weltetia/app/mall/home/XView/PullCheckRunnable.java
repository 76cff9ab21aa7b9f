/*
 * When run, compares the expand button's top margin with the visible window height and switches
 * the controller's button style. A bottom check (isTop false) applies the bottom style once the
 * button has reached the bottom edge. A top check applies the top style while it has not. Each
 * style is applied only if that side has a background.
 */
package com.weltetia.app.mall.home.XView;

import android.graphics.Rect;
import android.widget.RelativeLayout;

class PullCheckRunnable implements Runnable
{
    final boolean isTop;
    final ExpandXViewController homeView;

    PullCheckRunnable(ExpandXViewController homeView, boolean isTop)
    {
        this.homeView = homeView;
        this.isTop = isTop;
    }

    public void run()
    {
        Rect r = new Rect();
        homeView.expandButton.getWindowVisibleDisplayFrame(r);
        // With a visible height of 1000, a button height of 100 and an offset of 20, limit is 920
        // and the threshold below is 900. The button then counts as at the bottom once its top
        // margin is 900 or more.
        int limit = r.height()-(ExpandXViewController.expandButtonHeight-ExpandXViewController.expandButtonOffset);
        if(((RelativeLayout.LayoutParams)homeView.expandButton.getLayoutParams()).topMargin>=limit-ExpandXViewController.expandButtonOffset)
        {
            if(!isTop)
            {
                if(homeView.bottomBackground!=null)
                {
                    homeView.updateButtonStyle(false);
                }
            }
        }
        else {
            if(isTop)
            {
                if(homeView.topBackground!=null)
                {
                    homeView.updateButtonStyle(true);
                }
            }
        }
    } 
}
