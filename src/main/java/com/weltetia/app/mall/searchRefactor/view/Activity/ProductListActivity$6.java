/*
 * Routes events from the product filter view to the activity. The filter button dismisses the
 * filter menu. The book category button opens the search filter with the clicked TextView. Sort
 * changes are posted as a pending update carrying their JSONObject.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.widget.TextView;

import com.weltetia.app.mall.searchRefactor.view.listener.ProductFilterListener;

import org.json.JSONObject;

class ProductListActivity$6
  implements ProductFilterListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$6(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClickFilterBtn()
  {
    this$0.dismissFilterMenu();
  }
  
  @Override
  public void onClickBookCategoryBtn(TextView paramTextView)
  {
    this$0.openSearchFilter(paramTextView);
  }
  
  @Override
  public void onHandleSort(JSONObject paramJSONObject)
  {
    this$0.postPendingUpdate(paramJSONObject);
  }
}
