package com.weltetia.app.mall.searchRefactor.view.Activity;

class ProductListActivity$4
  implements Runnable
{
  final ProductListActivity this$0;
  
  ProductListActivity$4(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void run()
  {
    // The returned dialog is kept so the choice handler can dismiss it.
    this$0.voiceChoiceDialog = this$0.voiceChoiceDialogBuilder.show();
  }
}
