/*
 * Dialog key listener that returns true for every key event, marking each one consumed so the
 * dialog skips its default key handling, such as closing on back.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBlockListener implements DialogInterface.OnKeyListener {
  final MainFrameActivity frameActivity;

  KeyBlockListener(MainFrameActivity mainFrameActivity) {
    this.frameActivity = mainFrameActivity;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    return true;
  }
}
