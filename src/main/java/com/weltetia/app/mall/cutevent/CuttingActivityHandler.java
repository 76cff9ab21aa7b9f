package com.weltetia.app.mall.cutevent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltetia.app.mall.R;

/**
 * UI-thread dispatcher for CuttingActivity. 1 is a countdown tick, 2 a cut result, 3 cut start, 5
 * the tip animation, 6 a message, 7 and 8 verification failure and success, 10 a failure dialog,
 * 11 already received, 12 restart verification, 13 the expiry toast, 15 finish. Unlisted codes,
 * including 4, are ignored.
 */
final class CuttingActivityHandler
  extends Handler
{
  final CuttingActivity activity;

  CuttingActivityHandler(CuttingActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
	switch (message.what)
    {
    default: 
      return;
    case 1: 
      // obj must be a Long, or the cast throws ClassCastException.
      activity.countdownView.setText(CuttingActivity.access$7000(activity, ((Long)message.obj).longValue()));
      activity.countdownView.invalidate();
      return;
    case 2: 
      activity.cutAnimView.clearAnimation();
      // obj must be an Integer. cutState is set before showCutResult runs.
      activity.cutState = ((Integer)message.obj);
      activity.showCutResult();
      activity.countdownView.setText(CuttingActivity.access$7000(activity, -1L));
      return;
    case 3: 
      activity.updateCutButton(0);
      activity.vibrator.vibrate(activity.vibratePattern, -1);
      activity.cutAnimView.setAnimation(activity.cutAnimation);
      activity.cutAnimation.start();
      activity.cutAnimView.invalidate();
      return;
    case 5: 
      activity.tipView.startAnimation(activity.tipAnimation);
      return;
    case 6: 
      activity.showMessage(activity.errorMessage);
      return;
    case 7: 
      activity.onVerifyFailed();
      return;
    case 8: 
      activity.onVerifySucceeded();
      return;
    case 9: 
      CuttingActivity.access$8800(activity);
      return;
    case 10: 
      activity.showResultDialog(activity.errorMessage, 1);
      return;
    case 11: 
      activity.onAlreadyReceived();
      return;
    case 12: 
      activity.restartVerification();
      return;
    case 13: 
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(activity, activity.getString(R.string.bsid_expire_tips), 0).show();
      return;
    case 14: 
      CuttingActivity.access$8900(activity);
      return;
    case 15: 
      activity.finish();
      return;
    }
  }
}
