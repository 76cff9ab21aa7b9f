/*
 * Same as ActivityErrorTextTask, but posted through View.post, which runs it on the UI thread.
 */
package com.weltetia.common.channel.view.view;

final class ViewErrorTextTask implements Runnable {
   final FlagLoadListener listener;

   ViewErrorTextTask(FlagLoadListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.flagView.setText(this.listener.text);
   }
}
