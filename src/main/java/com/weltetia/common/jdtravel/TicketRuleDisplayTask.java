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
    if (this.outer.activity.backFlight != null)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(this.outer.activity.goFlight.companyName))
      {
        localStringBuilder.append("");
        localStringBuilder.append(this.outer.activity.goFlight.companyName);
        localStringBuilder.append(" ");
        if ((!"0".equals(this.outer.activity.goFlight.shareInfo)) && (!"1".equals(this.outer.activity.goFlight.shareInfo)))
          localStringBuilder.append(this.outer.activity.goFlight.shareInfo);
        localStringBuilder.append("\n");
      }
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketTurn"));
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketChange"));
      localStringBuilder.append("");
      localStringBuilder.append(this.json.optString("ticketBack"));
      if (!"".equals(this.outer.activity.backFlight.refundRuleTip))
        localStringBuilder.append("\n退改签规则以航空公司最新公布为准");
      this.outer.activity.showHelpInfo("", localStringBuilder.toString());
      this.outer.activity.backFlight.setTicketBack(this.json.optString("ticketBack"));
      this.outer.activity.backFlight.setTicketChange(this.json.optString("ticketChange"));
      this.outer.activity.backFlight.setTicketTurn(this.json.optString("ticketTurn"));
    }
  }
}
