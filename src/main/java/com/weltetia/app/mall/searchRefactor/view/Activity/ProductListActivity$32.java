/*
 * Drawer listener for the filter drawer. Opening the drawer notifies the presenter's filter menu.
 * Closing it re-enables the filter tabs, notifies the menu, hides the soft keyboard and checks the
 * network.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;
import com.weltetia.corelib.utils.Log;

class ProductListActivity$32
  extends DrawerLayout.SimpleDrawerListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$32(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onDrawerOpened(View paramView)
  {
    if (Log.D) {
      Log.d("ProductListActivity", "onDrawerOpened() -->> ");
    }
    // Exceptions thrown by the menu callback are printed and not rethrown, so the drawer callback
    // still returns normally.
    if (((ProductListPresenter)this$0.getPresenter()).getFilterMenu() != null) {
      try
      {
        ((ProductListPresenter)this$0.getPresenter()).getFilterMenu().onMenuOpened();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onDrawerClosed(View paramView)
  {
    if (Log.D) {
      Log.d("ProductListActivity", "onDrawerClosed() -->> ");
    }
    // filterTabsView may be null, so the tabs are re-enabled only when it exists.
    if (this$0.filterTabsView != null) {
      this$0.filterTabsView.setFilterTabEnabled(true);
    }
    // A failure in onMenuClosed is caught, so hiding the keyboard and checking the network below
    // still run.
    if (((ProductListPresenter)this$0.getPresenter()).getFilterMenu() != null) {
      try
      {
        ((ProductListPresenter)this$0.getPresenter()).getFilterMenu().onMenuClosed();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    this$0.hideSoftInput();
    this$0.checkNetwork();
  }
}
