/*
 * Restores the search box's text from the presenter's searchText and moves the cursor to the end
 * of that text.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.presenter.impl.productlist.ProductListPresenter;

class ProductListActivity$31
  implements Runnable
{
  final ProductListActivity this$0;
  final boolean val$forNoText;
  
  ProductListActivity$31(ProductListActivity this$0, boolean paramBoolean)
  {
    this.this$0 = this$0;
    this.val$forNoText = paramBoolean;
  }
  
  @Override
  public void run()
  {
    // When val$forNoText is true, the box keeps its current text and only the cursor is moved.
    if (!this.val$forNoText) {
      this$0.autoCompleteEt.setText(((ProductListPresenter)this$0.getPresenter()).searchText);
    }
    // The length check keeps setSelection within the box's text. For example, with a 5-character
    // searchText and 3 characters in the box, the cursor is left where it is.
    if ((this$0.autoCompleteEt.getText() != null) && (this$0.autoCompleteEt.getText().length() >= ((ProductListPresenter)this$0.getPresenter()).searchText.length())) {
      this$0.autoCompleteEt.setSelection(((ProductListPresenter)this$0.getPresenter()).searchText.length());
    }
  }
}
