/*
 * Handles a pick from the voice choice dialog. A non-empty choice is put in the search box with
 * the cursor at its end, then searched and saved to history in trimmed form. The dialog is
 * dismissed in every case.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

class ProductListVoiceChoiceListener
  implements DialogInterface.OnClickListener
{
  final ProductListActivity activity;
  final String[] items;
  
  ProductListVoiceChoiceListener(ProductListActivity activity, String[] items)
  {
    this.activity = activity;
    this.items = items;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (Log.D) {
      Log.d("voice", "content:" + which + " " + this.items[which] + " ");
    }
    String choice = this.items[which];
    if (!TextUtils.isEmpty(choice))
    {
      // If autoCompleteEt is null, the search and history save still run and only the box update
      // is skipped.
      if (activity.autoCompleteEt != null)
      {
        activity.autoCompleteEt.setText(choice);
        activity.autoCompleteEt.setSelection(choice.length());
      }
      activity.searchWithFlags(choice.trim(), true, false);
      activity.saveSearchHistory(choice.trim());
    }
    activity.voiceChoiceDialog.dismiss();
  }
}
