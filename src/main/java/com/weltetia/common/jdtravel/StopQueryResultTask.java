/*
 * UI-thread step that stores a leg's stop-city name and shows it. The outbound leg saves it with
 * setTripType and the return leg with setTripKey. Both paths put the name in the row's text view,
 * falling back to a fixed text when it is empty, and stop the row's loading animation.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class StopQueryResultTask
        implements Runnable {
  final String stopInfo;
  final StopQueryListener outer;

  StopQueryResultTask(StopQueryListener stopQueryListener, String paramString) {
    this.outer = stopQueryListener;
    this.stopInfo = paramString;
  }

  public final void run() {
    //判断是去程 返程
    if (this.outer.isGo) //去程信息赋值 并显示在布局中
    {
      FlightDetailData.setTripType(this.stopInfo);
      boolean bCondition;
      // isEmpty treats null and the empty string alike, so either takes the fallback text.
      if (TextUtils.isEmpty(this.stopInfo)) {
        bCondition = false;
      } else {
        bCondition = true;
      }
      this.outer.textView.setText(bCondition ? this.stopInfo : "");
      this.outer.activity.stopLoadingAnimation(this.outer.imageView);
      return;
    }
    // Return leg: same steps as the outbound branch, but the name is written to the trip key.
    FlightDetailData.setTripKey(this.stopInfo);
    boolean bCondition;
    if (TextUtils.isEmpty(this.stopInfo)) {
      bCondition = false;
    } else {
      bCondition = true;
    }//返程
    this.outer.textView.setText(bCondition ? this.stopInfo : "");

    this.outer.activity.stopLoadingAnimation(this.outer.imageView);
  }
}
