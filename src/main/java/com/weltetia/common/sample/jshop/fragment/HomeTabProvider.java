/*
 * Builds one custom tab view per pager position for the shop home tabs. Counts come from the shop
 * info bean, and each view is stored in the fragment's tabViews by position. Creating a tab also
 * copies the bean's venderType into fragment.sortType, and the promotion tab reads that value.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.common.sample.jshop.Entity.JShopHomeShopInfoBean;
import com.weltetia.common.sample.jshop.ui.JShopHomeTabItemView;

final class HomeTabProvider implements SmartTabLayout.TabProvider {
    final JShopHomeTabsFragment fragment;
    final JShopHomeShopInfoBean bean;
    
    HomeTabProvider(JShopHomeTabsFragment fragment, JShopHomeShopInfoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
    
    @Override
    public final View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Each call creates a new item view from the fragment's mContext. Nothing is reused
        // between positions.
        JShopHomeTabItemView tabItemView = new JShopHomeTabItemView(fragment.mContext);
        
        // The adapter must return a non-null title for every position, because toString is called
        // on it directly.
        CharSequence oldTitle = adapter.getPageTitle(position);
        String title = oldTitle.toString();
        // The numbers are converted up front. For example, a totalNum of 37 becomes "37" on the
        // position-1 tab.
        String totalNum = String.valueOf(bean.totalNum);
        String newNum = String.valueOf(bean.newNum);
        String totalCutTimesNum = String.valueOf(bean.shopActivityTotalNum);
        // Each tab creation overwrites sortType from the bean. Case 2 reads it right after.
        fragment.sortType = bean.venderType;
        
        // Positions 0 and every position above 4 show the title with the home icon. Positions 1, 3
        // and 4 show the title with totalNum, newNum and shopActivityTotalNum respectively.
        switch (position) {
            case 0:
                tabItemView.setName(title);
                tabItemView.setIcon(R.drawable.jshop_home_tab_home_selector);
                break;
            
            case 1:
                tabItemView.setName(title);
                tabItemView.setCount(totalNum);
                break;
            
            case 2:
                // A promotion tab from the fragment takes priority, and its own icon and name
                // replace the pager title.
                JShopHomeShopInfoBean.PromotionTab promotionTab = fragment.getPromotionTab();
                if (promotionTab != null) {
                    tabItemView.setIcon(promotionTab.tabIcon);
                    tabItemView.setName(promotionTab.tabName);
                } else if (1L == fragment.sortType) {
                    tabItemView.setName(title);
                    tabItemView.setCount(String.valueOf(bean.hotNum));
                } else {
                    tabItemView.setName(title);
                    tabItemView.setCount(String.valueOf(bean.promotionNum));
                }
                break;
            
            case 3:
                tabItemView.setName(title);
                tabItemView.setCount(newNum);
                break;
            
            case 4:
                tabItemView.setName(title);
                tabItemView.setCount(totalCutTimesNum);
                break;
            
            default:
                tabItemView.setName(title);
                tabItemView.setIcon(R.drawable.jshop_home_tab_home_selector);
                break;
        }
        
        // Wraps the tab's width to its content and fills the tab strip's height.
        tabItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        // If a position is created again, the new view replaces the earlier entry in tabViews.
        fragment.tabViews.put(position, tabItemView);
        
        
        return tabItemView;
    }
}
