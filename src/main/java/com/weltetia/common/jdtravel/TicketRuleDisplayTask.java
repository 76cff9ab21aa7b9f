/*
 * Builds the refund and change rule text from a ticket-rule response, shows it in the rule dialog,
 * then copies the three rule strings into backTicket. It acts only when the activity has a
 * backTicket, and takes the airline name and vendorTag for the first line from goTicket.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TicketRuleDisplayTask
  implements Runnable
{
  final JSONObjectProxy json;
  final TicketRuleListener outer;

  TicketRuleDisplayTask(TicketRuleListener ticketRuleListener, JSONObjectProxy paramJSONObjectProxy)
  {
    this.outer = ticketRuleListener;
    this.json = paramJSONObjectProxy;
  }

  public final void run()
  {
    if (this.outer.activity.backTicket != null)
    {
      StringBuilder builder = new StringBuilder();
      // goTicket is read without a null check, so it must be set whenever backTicket is.
      if (!TextUtils.isEmpty(this.outer.activity.goTicket.companyName))
      {
        builder.append("");
        builder.append(this.outer.activity.goTicket.companyName);
        builder.append(" ");
        // vendorTag is appended only when it is neither "0" nor "1". For example, "2" follows the
        // company name, while "1" is left out.
        if ((!"0".equals(this.outer.activity.goTicket.vendorTag)) && (!"1".equals(this.outer.activity.goTicket.vendorTag)))
          builder.append(this.outer.activity.goTicket.vendorTag);
        builder.append("\n");
      }
      builder.append("");
      builder.append(this.json.optString("ticketTurn"));
      builder.append("");
      builder.append(this.json.optString("ticketChange"));
      builder.append("");
      builder.append(this.json.optString("ticketBack"));
      // The check reads backTicket.refundRule before it is overwritten below, so it reflects the
      // previous rule text.
      if (!"".equals(this.outer.activity.backTicket.refundRule))
        builder.append("\n退改签规则以航空公司最新公布为准");
      this.outer.activity.showRuleDialog("", builder.toString());
      // ticketBack, ticketChange and ticketTurn are stored as the refund, change and endorse rules
      // respectively.
      this.outer.activity.backTicket.refundRule = this.json.optString("ticketBack");
      this.outer.activity.backTicket.changeRule = this.json.optString("ticketChange");
      this.outer.activity.backTicket.endorseRule = this.json.optString("ticketTurn");
    }
  }
}
