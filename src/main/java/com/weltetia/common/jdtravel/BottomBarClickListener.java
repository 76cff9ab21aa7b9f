/*
 * Click handler for the detail screen's bottom bar that closes the price popup when the bottom bar
 * image is clicked.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.mall.R;

final class BottomBarClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  BottomBarClickListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onClick(View view)
  {
    // Any other view id returns at once; only bottom_bar_img falls out of the switch to the
    // dismiss step.
    switch (view.getId())
    {
    default:
      return;
    case R.id.bottom_bar_img:
    }
    // The popup may not have been created yet, hence the null check.
    if (this.activity.pricePopup != null)
      this.activity.pricePopup.dismiss();
  }
}
