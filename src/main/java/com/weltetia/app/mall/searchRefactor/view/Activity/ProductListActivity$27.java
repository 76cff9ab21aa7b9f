/*
 * Removes an entry from the activity's tagList, using the Integer index stored as the clicked
 * view's tag. Indexes out of range are skipped, but the tag layout is redrawn in every case.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

class ProductListActivity$27
  implements View.OnClickListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$27(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int index = ((Integer)paramView.getTag()).intValue();
    if ((index >= 0) && (index < this$0.tagList.size())) {
      this$0.tagList.remove(index);
    }
    this$0.updateTagLayout();
  }
}
