/*
 * Runnable that asks the presenter to reload its filter data and then its products, in that order,
 * whenever the activity runs or posts it.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;

class ProductListActivity$22
  implements Runnable
{
  final ProductListActivity this$0;
  
  ProductListActivity$22(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void run()
  {
    ((ProductListPresenter)this$0.getPresenter()).reloadFilter();
    ((ProductListPresenter)this$0.getPresenter()).reloadProducts();
  }
}
