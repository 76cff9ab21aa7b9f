/*
 * Decodes the captcha HTTP response into a bitmap, shows it in the owning dialog's captcha image
 * and makes refresh clickable again. It reports a business exception through the listener's
 * reporter when decoding gives a null bitmap or the dialog has no refresh view.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;

final class CaptchaLoadRunnable implements Runnable {
   final CaptchaRequestListener parent;
   final HttpGroup.HttpResponse response;

   CaptchaLoadRunnable(CaptchaRequestListener parent, HttpGroup.HttpResponse response) {
      this.parent = parent;
      this.response = response;
   }

   public final void run() {
      Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(this.response), 0, 0);
      this.parent.owner.captchaImage.setImageDrawable(new BitmapDrawable(bitmap));
      if (this.parent.owner.refreshView != null) {
         this.parent.owner.refreshView.setClickable(true);
      }

      // Either condition alone triggers the report, so a bitmap that decoded fine is still
      // reported when the dialog has no refresh view; the image has already been set by then.
      if (this.parent.owner.refreshView == null || bitmap == null) {
         this.parent.reporter.reportHttpBusinessException(this.response);
      }

   }
}
