/*
 * After a failed captcha request, shows the owning dialog's error drawable in the captcha image
 * and makes the refresh view clickable again, if there is one.
 */
package com.weltetia.app.mall.shopping;

final class CaptchaErrorRunnable implements Runnable {
   final CaptchaRequestListener parent;

   CaptchaErrorRunnable(CaptchaRequestListener parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.owner.captchaImage.setImageDrawable(this.parent.owner.errorDrawable);
      if (this.parent.owner.refreshView != null) {
         this.parent.owner.refreshView.setClickable(true);
      }

   }
}
