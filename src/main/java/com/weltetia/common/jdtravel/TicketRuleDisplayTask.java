package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TicketRuleDisplayTask
  implements Runnable
{
  final JSONObjectProxy json;
  final TicketRuleListener outer;

  TicketRuleDisplayTask(TicketRuleListener paramTicketRuleListener, JSONObjectProxy paramJSONObjectProxy)
  {
    this.outer = paramTicketRuleListener;
    this.json = paramJSONObjectProxy;
  }

  public final void run()
  {
    if (this.outer.activity.backTicket != null)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(this.outer.activity.goTicket.companyName))
      {
        localStringBuilder.append("");
        localStringBuilder.append(this.outer.activity.goTicket.companyName);
        localStringBuilder.append(" ");
        if ((!"0".equals(this.outer.activity.goTicket.vendorTag)) && (!"1".equals(this.outer.activity.goTicket.vendorTag)))
          localStringBuilder.append(this.outer.activity.goTicket.vendorTag);
        localStringBuilder.append("\n");
      }
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketTurn"));
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketChange"));
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketBack"));
      if (!"".equals(this.outer.activity.backTicket.refundRule))
        localStringBuilder.append("\n退改签规则以航空公司最新公布为准");
      this.outer.activity.showRuleDialog("", localStringBuilder.toString());
      this.outer.activity.backTicket.refundRule = this.json.optString("ticketBack");
      this.outer.activity.backTicket.changeRule = this.json.optString("ticketChange");
      this.outer.activity.backTicket.endorseRule = this.json.optString("ticketTurn");
    }
  }
}
