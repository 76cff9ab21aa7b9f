/*
 * Updates the right-hand marker of a MessageRedPoint from the "message" entry in a channel map. It
 * shows a count when the channel asks for a number, and otherwise shows or hides a dot.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class MessageRedPointUpdater
  implements Runnable
{
  final Map channelMap;
  final MessageRedPoint messagePoint;

  MessageRedPointUpdater(MessageRedPoint messageRedPoint, Map channelMap)
  {
    this.messagePoint = messageRedPoint;
    this.channelMap = channelMap;
  }

  @Override
  public void run()
  {
    // A null map, a missing key or a null entry leaves the marker unchanged.
    if ((this.channelMap == null) || (!this.channelMap.containsKey("message")))
      return;
    PersonalMessageChannel personalMessageChannel = (PersonalMessageChannel)this.channelMap.get("message");
    if (personalMessageChannel == null)
      return;
    // The number wins over the dot. Otherwise the visibility is 0 or 8, the values of View.VISIBLE
    // and View.GONE.
    if (personalMessageChannel.isShowNumber()) {
      this.messagePoint.setRightMessageNumber(personalMessageChannel.num);
    }else
      this.messagePoint.setRightPointVisibility(personalMessageChannel.isShowRedDot() ? 0 : 8);
  }
}
