/*
 * Handles clicks for a JDCommonTitle: when the title's leftClickListener is set, it only reads it
 * into a local variable.
 */
package com.weltetia.common.widget;

import android.view.View;

final class TitleCenterClickListener implements View.OnClickListener {
  final JDCommonTitle title;

  TitleCenterClickListener(JDCommonTitle title) {
    this.title = title;
  }

  @Override
  public final void onClick(View view) {
    if (title.leftClickListener != null) {
      JDCommonTitle.LeftClickListener listener = title.leftClickListener;
    }
  }
}
