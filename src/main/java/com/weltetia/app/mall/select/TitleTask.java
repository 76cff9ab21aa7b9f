/*
 * Runnable that copies the title that TitleLoadListener.onEnd stored on GoodActivity into the
 * activity's title text view.
 */
package com.weltetia.app.mall.select;

final class TitleTask implements Runnable {
  private final TitleLoadListener titleRequestListener;

  TitleTask(TitleLoadListener titleRequestListener) {
    this.titleRequestListener = titleRequestListener;
  }

  @Override
  public final void run () {
      this.titleRequestListener.activity.titleText.setText(this.titleRequestListener.activity.title);
  }
}
