/*
 * Hides the verification area's network-busy hint on tap; INVISIBLE keeps its layout space, unlike
 * GONE.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

final class HideViewClickListener
  implements View.OnClickListener
{
  final CuttingActivity activity;

  HideViewClickListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.verifyViews.netBusyHint.setVisibility(View.INVISIBLE);
  }
}
