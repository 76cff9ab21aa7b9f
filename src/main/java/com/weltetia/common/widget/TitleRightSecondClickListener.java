/*
 * Handles clicks for a JDCommonTitle: when the title's backClickListener is non-null, it only
 * copies that reference into a local variable.
 */
package com.weltetia.common.widget;

import android.view.View;

final class TitleRightSecondClickListener implements View.OnClickListener {
  final JDCommonTitle title;

  TitleRightSecondClickListener(JDCommonTitle title) {
    this.title = title;
  }

  @Override
  public final void onClick(View view) {
    if (title.backClickListener != null) {
      JDCommonTitle.BackClickListener listener = title.backClickListener;
    }
  }
}
