/*
 * Back-click handler for the title bar. When an overlay is showing, the click only hides it.
 * Otherwise the activity handles going back and ProductListShopAtyView.initOnlyReportOnce is
 * called.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListShopAtyView;

class ProductListActivity$5
  implements View.OnClickListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$5(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClick(View view)
  {
    if (ProductListActivity.overlayShowing)
    {
      SearchViewHelper.hideOverlay(this$0.getWindow().getDecorView());
      return;
    }
    this$0.onTitleBack();
    ProductListShopAtyView.initOnlyReportOnce();
  }
}
