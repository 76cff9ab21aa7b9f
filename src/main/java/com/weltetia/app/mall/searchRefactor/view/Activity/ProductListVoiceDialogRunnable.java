/*
 * Shows the voice choice dialog from its builder and keeps the returned dialog in
 * voiceChoiceDialog, so the choice listener can dismiss it later.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

class ProductListVoiceDialogRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  ProductListVoiceDialogRunnable(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.voiceChoiceDialog = activity.voiceChoiceDialogBuilder.show();
  }
}
