package com.weltetia.app.mall.searchRefactor.view.Activity;

class ProductListVoiceDialogRunnable
  implements Runnable
{
  final ProductListActivity this$0;
  
  ProductListVoiceDialogRunnable(ProductListActivity this$0)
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
