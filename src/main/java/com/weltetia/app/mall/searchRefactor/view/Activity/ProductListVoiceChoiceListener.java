package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

/**
 * Handles a pick from the voice choice dialog. The chosen item fills the search field and starts a
 * search.
 */
class ProductListVoiceChoiceListener
  implements DialogInterface.OnClickListener
{
  final ProductListActivity this$0;
  final String[] val$items;
  
  ProductListVoiceChoiceListener(ProductListActivity this$0, String[] paramArrayOfString)
  {
    this.this$0 = this$0;
    this.val$items = paramArrayOfString;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (Log.D) {
      Log.d("voice", "content:" + paramInt + " " + this.val$items[paramInt] + " ");
    }
    String str = this.val$items[paramInt];
    // An empty choice only closes the dialog.
    if (!TextUtils.isEmpty(str))
    {
      if (this$0.autoCompleteEt != null)
      {
        this$0.autoCompleteEt.setText(str);
        this$0.autoCompleteEt.setSelection(str.length());
      }
      // The search and the history use the trimmed text, while the field shows it untrimmed.
      this$0.searchWithFlags(str.trim(), true, false);
      this$0.saveSearchHistory(str.trim());
    }
    // The dialog is dismissed in every case.
    this$0.voiceChoiceDialog.dismiss();
  }
}
