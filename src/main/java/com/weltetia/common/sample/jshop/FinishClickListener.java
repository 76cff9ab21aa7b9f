/*
 * Click listener that closes the member activity by calling finish on it, whichever view was
 * tapped.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final JshopMemberActivity activity;

  FinishClickListener(JshopMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
