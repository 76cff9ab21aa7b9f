/*
 * Runs the cutting page's UI updates, keyed by message.what, for messages posted by the request
 * listeners in this package. The codes used there are 7 (show verify tip), 8 (mark verified and
 * add to cart), 9 (finish dialog), 10 and 11 (failure with tipText), 12 (reissue the verify code)
 * and 13 (expiry toast). Listeners set activity.tipText before posting, because the cases read the
 * text from the activity and not from the message.
 */
package com.weltetia.app.mall.cutevent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltetia.app.mall.R;

final class CuttingActivityHandler
  extends Handler
{
  final CuttingActivity activity;

  CuttingActivityHandler(CuttingActivity activity)
  {
    // The no-argument Handler constructor binds this handler to the looper of the thread that
    // creates it.
    super();
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
	switch (message.what)
    {
    default: 
      // Any code without a case, including 4, is ignored.
      return;
    case 1: 
      // obj must be a Long, the time passed to formatLeftTime.
      activity.countDownView.setText(activity.formatLeftTime(((Long)message.obj).longValue()));
      activity.countDownView.invalidate();
      return;
    case 2: 
      activity.treeLayout.clearAnimation();
      // obj must be an Integer: the cuts made, which the cut request sends.
      activity.cutNum = ((Integer)message.obj);
      activity.showCutResult();
      // Once the cut result is in, -1 is passed as the left time.
      activity.countDownView.setText(activity.formatLeftTime(-1L));
      return;
    case 3: 
      activity.playSound(0);
      // A repeat index of -1 plays the vibration pattern only once.
      activity.vibrator.vibrate(activity.vibrateLosePattern, -1);
      activity.treeLayout.setAnimation(activity.shakeAnimation);
      activity.shakeAnimation.start();
      activity.treeLayout.invalidate();
      return;
    case 5: 
      activity.treeHeadView.startAnimation(activity.treeAnimSet);
      return;
    case 6: 
      activity.showCutFailure(activity.tipText);
      return;
    case 7: 
      activity.showVerifyTip();
      return;
    case 8: 
      activity.verified = true;
      activity.addToCart();
      return;
    case 9: 
      activity.showFinishDialog();
      return;
    case 10: 
      activity.showFailure(activity.tipText, 1);
      return;
    case 11: 
      activity.showFailure(activity.tipText, 1);
      return;
    case 12: 
      activity.issueVerifyCode();
      return;
    case 13: 
      Toast.makeText(activity, activity.getString(R.string.bsid_expire_tips), Toast.LENGTH_SHORT).show();
      return;
    case 14: 
      activity.requestCutShare();
      return;
    case 15: 
      activity.finish();
      return;
    }
  }
}
