/*
 * Runnable that shows a toast with the given image byte, text and duration, reusing one JDToast
 * kept on the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.jdsdk.widget.JDToast;

/**
 * 主线程显示错误/提示 Toast。
 */
final class CenterToastTask implements Runnable {
  final JShopGoodShopCategoryFragment fragment;
  final byte image;
  final String message;
  final int duration;

  CenterToastTask(JShopGoodShopCategoryFragment fragment, byte image, String text, int duration) {
    this.fragment = fragment;
    this.image = image;
    this.message = text;
    this.duration = duration;
  }

  @Override
  public final void run() {
    // The toast is created lazily with the application context, then reused. Later tasks therefore
    // overwrite the image, text and duration of the same instance.
    if (fragment.centerToast == null) {
      fragment.centerToast = new JDToast(
          fragment.activity.getApplicationContext(),
          (byte) 1);
    }
    fragment.centerToast.setImage(image);
    fragment.centerToast.setText(message);
    fragment.centerToast.setDuration(duration);
    fragment.centerToast.show();
  }
}
