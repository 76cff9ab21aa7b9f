/*
 * Updates the message indicator from a channel map, showing a count when the "message" channel
 * asks for one, otherwise toggling a red dot.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class RedPointChannelTask
  implements Runnable
{
  final MessageRedPoint redPoint;
  final Map map;

  RedPointChannelTask(MessageRedPoint redPoint, Map map)
  {
    this.redPoint = redPoint;
    this.map = map;
  }

  @Override
  public final void run()
  {
    // A null map or a map without "message" leaves the indicator unchanged.
    if ((this.map == null) || (!this.map.containsKey("message")))
      return;
    // The value under "message" must be a non-null PersonalMessageChannel.
    PersonalMessageChannel channel = (PersonalMessageChannel)this.map.get("message");
    if (channel.isShowNumber())
    {
      this.redPoint.setRightMessageNumber(channel.num);
      return;
    }
    // 0 and 8 are View.VISIBLE and View.GONE.
    this.redPoint.setRightPointVisibility(channel.isShowRedDot() ? 0 : 8);
  }
}
