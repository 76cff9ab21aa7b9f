/*
 * Load-more listener for the pull-to-refresh list. When more items are wanted, it asks the
 * presenter for more products by calling requestProductList with false.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;

class ProductListActivity$21
  implements LoadMoreListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$21(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void loadMore()
  {
    ((ProductListPresenter)this$0.getPresenter()).requestProductList(false);
  }
}
