package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * Applies the "message" channel to the red point. It shows a number when the channel asks for one,
 * otherwise a dot shown or hidden.
 */
class MessageRedPointUpdater
  implements Runnable
{
  final Map channelMap;
  final MessageRedPoint messagePoint;

  MessageRedPointUpdater(MessageRedPoint messageRedPoint, Map paramMap)
  {
    this.messagePoint = messageRedPoint;
    this.channelMap = paramMap;
  }

  @Override
  public void run()
  {
    if ((this.channelMap == null) || (!this.channelMap.containsKey("message")))
      return;
    PersonalMessageChannel localPersonalMessageChannel = (PersonalMessageChannel)this.channelMap.get("message");
    if (localPersonalMessageChannel == null)
      return;
    if (localPersonalMessageChannel.isShowNumber()) {
      this.messagePoint.setRightMessageNumber(localPersonalMessageChannel.num);
    }else
      this.messagePoint.setRightPointVisibility(localPersonalMessageChannel.isShowRedDot() ? 0 : 8);
  }
}
