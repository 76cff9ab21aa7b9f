/*
 * Receives the verification image. On success it decodes the response into a bitmap and posts
 * SetVerifyBitmapRunnable to show it. On error it maps the error code to a tip text; for "[480]"
 * and "[481]" it also posts the expiry toast (13) and reissues the code after 2 seconds (12).
 * Every error then posts 7 to show the verify tip.
 */
package com.weltetia.app.mall.cutevent;

import android.graphics.Bitmap;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;

final class VerifyImageListener
  implements HttpGroup.OnAllListener
{
  final CuttingActivity activity;

  VerifyImageListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onEnd(HttpGroup.HttpResponse response)
  {
	  final Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response), 0, 0);
    activity.post(new SetVerifyBitmapRunnable(this, bitmap));
  }
  
  @Override
  public final void onError(HttpGroup.HttpError error)
  {
    String errorCode = error.getValidDataErrorCode();
    // Codes are compared as the bracketed strings that getValidDataErrorCode returns. Any other
    // code leaves tipText as it was.
    if ("[0]".equals(errorCode))
    {
      activity.tipText = activity.getString(R.string.verify_invalid_format);
    }
    else if ("[480]".equals(errorCode))
    {
      activity.tipText = activity.getString(R.string.verify_overtime);
    }
    else if ("[481]".equals(errorCode))
    {
      activity.tipText = activity.getString(R.string.verify_overcount);
    }
    else if ("[482]".equals(errorCode))
    {
      activity.tipText = activity.getString(R.string.verify_unknow);
    }
    // expired or overused code: show the expiry toast, then restart verification
    if (("[480]".equals(errorCode)) || ("[481]".equals(errorCode)))
    {
      activity.mHandler.sendEmptyMessage(13);
      // 12 arrives 2000 ms after 13, so the toast is shown before issueVerifyCode runs.
      activity.mHandler.sendEmptyMessageDelayed(12, 2000L);
    }
    // 7 is posted right after 13 and before the delayed 12, so the verify tip appears before a new
    // code is issued.
    if (activity.mHandler != null) {
      activity.mHandler.sendEmptyMessage(7);
    }
  }
  
  @Override
  public final void onProgress(int progress, int max) {}
  
  @Override
  public final void onStart() {}
}
