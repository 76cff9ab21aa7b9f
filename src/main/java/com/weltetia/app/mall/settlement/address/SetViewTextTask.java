/*
 * Runnable that sets text on a view when the view is a TextView or Button; any other view is left
 * unchanged.
 */
package com.weltetia.app.mall.settlement.address;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class SetViewTextTask implements Runnable
{
  final View view;
  final String text;

  SetViewTextTask(View view, String text)
  {
    this.view = view;
    this.text = text;
  }

  @Override
  public final void run()
  {
    // The type is checked at run time, so callers can pass any View.
    if ((this.view instanceof TextView))
      ((TextView)this.view).setText(this.text);
    else if ((this.view instanceof Button))
      ((Button)this.view).setText(this.text);
  }
}
