/*
 * Sets the downloaded verification bitmap on the cutting page's image view. VerifyImageListener
 * hands it over through activity.post instead of setting it in the response callback.
 */
package com.weltetia.app.mall.cutevent;

import android.graphics.Bitmap;

final class SetVerifyBitmapRunnable
  implements Runnable
{
  final VerifyImageListener listener;
  final Bitmap bitmap;

  SetVerifyBitmapRunnable(VerifyImageListener listener, Bitmap bitmap)
  {
    this.listener = listener;
    this.bitmap = bitmap;
  }
  
  @Override
  public final void run()
  {
    listener.activity.verifyViews.verifyImg.setImageBitmap(bitmap);
  }
}
