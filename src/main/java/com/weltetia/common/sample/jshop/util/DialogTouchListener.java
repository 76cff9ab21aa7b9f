/*
 * Closes CancelConcernDialog when its background container is touched, with the same slide-out and
 * posted dismissal as the buttons but without calling any DialogActionListener.
 */
package com.weltetia.common.sample.jshop.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

final class DialogTouchListener implements View.OnTouchListener
{
  final CancelConcernDialog dialog;
  final View view;

  DialogTouchListener(CancelConcernDialog dialog, View view)
  {
    this.dialog = dialog;

    this.view = view;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    final Animation outBottomAnimation = AnimationUtils.loadAnimation(this.dialog.mActivity, R.anim.jshop_out_from_bottom);
    this.view.startAnimation(outBottomAnimation);
    this.dialog.mActivity.post(new DismissRunnable(this), 300);

    // Returning true consumes the event, and since no action is checked, each event of one gesture
    // starts the animation and posts another dismissal.
    return true;
  }
}
