/*
 * Click handler that opens a commercial jump page with the return cabin name as its parameter, and
 * does nothing when there is no name.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.utils.URLParamMap;

final class HelpLinkClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  HelpLinkClickListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onClick(View view)
  {
    String str = FlightDetailData.getReturnCabinName();
    // TextUtils.isEmpty covers both null and the empty string, so the jump only happens with a
    // real cabin name.
    if (TextUtils.isEmpty(str))
      return;
    URLParamMap urlParamMap = new URLParamMap();
    // The name is fetched from FlightDetailData a second time here, so it must not change between
    // the check and this read.
    urlParamMap.put("", FlightDetailData.getReturnCabinName());
    CommercialJumper.jump(this.activity, "", urlParamMap);
  }
}
