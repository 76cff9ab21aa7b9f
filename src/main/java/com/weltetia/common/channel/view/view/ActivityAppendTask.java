/*
 * Runnable that FlagLoadListener posts through the activity once a flag download ends: it puts the
 * flag span first, when one was built, and then appends the label.
 */
package com.weltetia.common.channel.view.view;

final class ActivityAppendTask implements Runnable {
   final FlagLoadListener listener;

   ActivityAppendTask(FlagLoadListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      if(this.listener.flagView.styledText != null) {
         this.listener.flagView.setText(this.listener.flagView.styledText);
      }

      this.listener.flagView.append(this.listener.text);
   }
}
