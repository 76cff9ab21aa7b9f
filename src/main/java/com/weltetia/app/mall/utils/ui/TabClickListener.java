/*
 * Switches the indicator's ViewPager to the tab whose view was clicked. The index comes from a
 * TabPosition stored as the view's tag, so every tab view needs that tag.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
    
    final TabPageIndicator indicator;
    
    TabClickListener(TabPageIndicator indicator)
    {
        this.indicator = indicator;
    }
    
    @Override
    public final void onClick(final View view)
    {
        TabPageIndicator.TabInfo.TabPosition position = (TabPageIndicator.TabInfo.TabPosition)view.getTag();
        // Read before switching, so a click on the tab that is already current can be told apart.
        int middleIndex = indicator.mViewPager.getCurrentItem();
        int posIndex = position.mIndex;
        indicator.mViewPager.setCurrentItem(posIndex);
        if (middleIndex == posIndex && indicator.tabSelectionListener != null)
        {
            TabPageIndicator.TabSelectionListener listener = indicator.tabSelectionListener;
        }
    }
}
