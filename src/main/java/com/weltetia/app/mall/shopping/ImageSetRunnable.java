/*
 * Switches the captcha image to the dialog's loading drawable, wrapped as a Runnable so the switch
 * can be posted to run later.
 */
package com.weltetia.app.mall.shopping;

final class ImageSetRunnable implements Runnable {
   final CaptchaDialog owner;

   ImageSetRunnable(CaptchaDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.captchaImage.setImageDrawable(this.owner.loadingDrawable);
   }
}
