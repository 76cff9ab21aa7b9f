/*
 * Runnable that animates the voice-search tip with dots and reposts itself every 1000 ms on the
 * layout's handler while both the tip and the context are non-null.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.R;

final class VoiceSearchDotsAnimator implements Runnable {
  final VoiceSearchLayout layout;

  VoiceSearchDotsAnimator(VoiceSearchLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void run() {
    if (null != this.layout.tip && null != this.layout.mContext) {
      // Appends a dot each second and resets the tip after three dots
      if (this.layout.dotCount > 3) {
        // Starting from a reset dotCount of 1, three runs each add a dot and raise the count to 4,
        // and the next run restores the base text.
        this.layout.tip.setText(this.layout.mContext.getResources().getString(R.string.voice_search_recogniting));
        this.layout.dotCount = 1;
      } else {
        this.layout.tip.setText(this.layout.tip.getText() + ".");
        this.layout.dotCount++;
      }
      this.layout.handler.postDelayed(this,  1000);
    }
  }
}
