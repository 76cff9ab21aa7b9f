/*
 * Updates the home title's message badge from messages whose what is 3, reading a "style" int from
 * the message data. Style 1 shows the red dot, style 0 shows a count and style 2 hides both. Other
 * what values and styles leave the badge alone, and nothing happens while either badge view is
 * null.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.weltetia.common.frame.JDHandler;

final class HomeTitleMessageHandler extends JDHandler {
  final HomeTitle homeTitle;

  HomeTitleMessageHandler(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final void handleMessage(Message msg) {
    if ((homeTitle.redDot == null) || (homeTitle.messageNum == null)) {
      return;
    }
    switch (msg.what) {
      case 3:
        Bundle b = msg.getData();
        if (b != null && b.getInt("style") == 1) {
          homeTitle.redDot.setVisibility(View.VISIBLE);
          homeTitle.messageNum.setVisibility(View.GONE);
        } else if (b != null && b.getInt("style") == 0 ){
          int num = b.getInt("num");
          // A count of zero or less changes nothing, so the previous badge stays. Counts above 99
          // are capped, so 120 shows "99+" and 7 shows "7".
          if (num > 0) {
            homeTitle.redDot.setVisibility(View.GONE);
            homeTitle.messageNum.setVisibility(View.VISIBLE);
            if (num > 99) {
              homeTitle.messageNum.setText("99+");
            } else if (num <= 9) {
              homeTitle.messageNum.setText(num + "");
            } else {
              homeTitle.messageNum.setText(num + "");
            }
          }
        } else if (b != null && b.getInt("style") == 2)  {
          homeTitle.redDot.setVisibility(View.GONE);
          homeTitle.messageNum.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
  }
}
