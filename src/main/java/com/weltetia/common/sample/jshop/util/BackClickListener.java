/*
 * Handles the back button of CancelConcernDialog: it slides the dialog's content out, then posts
 * CancelDismissRunnable, which closes the dialog and reports onCancel.
 */
package com.weltetia.common.sample.jshop.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

final class BackClickListener
  implements View.OnClickListener
{
  final CancelConcernDialog dialog;
  final View view;
  final DialogActionListener callback;

  BackClickListener(CancelConcernDialog dialog, View transparentView, DialogActionListener callback)
  {
    this.dialog = dialog;
    
    this.view = transparentView;
    
    this.callback = callback;
  }
  
  @Override
  public final void onClick(View view)
  {
    final Animation _OutBottomAnimation = AnimationUtils.loadAnimation(this.dialog.mActivity, R.anim.jshop_out_from_bottom);
    // The field, not the clicked view parameter, is animated: it is the dialog's items view passed
    // in at construction.
    this.view.startAnimation(_OutBottomAnimation);
    this.dialog.mActivity.post(new CancelDismissRunnable(this), 300);
  }
}
