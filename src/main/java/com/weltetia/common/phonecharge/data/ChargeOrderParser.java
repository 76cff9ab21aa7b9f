/*
 * Turns server responses wrapped in JSONObjectProxy into charge-order models, and accepts a
 * response only when its "code" field is the string "0". parseChargeOrder parses the JSON string
 * held in "rechargeOrder" into one ChargeOrder and attaches the sibling "payback" string.
 * parseJmiOrders parses the "jmiOrders" string inside "result" as an array and maps each object
 * element to a ChargeOrderJmi. Parse failures are printed and swallowed, never thrown.
 */
package com.weltetia.common.phonecharge.data;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.phonecharge.model.ChargeOrderJmi;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeOrderParser
{
  /**
   * Returns null for a null proxy, a code other than "0", an empty rechargeOrder, or text that is
   * not a JSON object.
   */
  public static ChargeOrder parseChargeOrder(JSONObjectProxy proxy)
  {
    ChargeOrder order = null;
    if (proxy != null)
    {
      if ("0".equals(proxy.optString("code")))
      {
        String rechargeOrder = proxy.optString("rechargeOrder");
        String payback = proxy.optString("payback");
        if ((rechargeOrder != null) && (!"".equals(rechargeOrder)))
        {
          JSONObject orderJson;
          try
          {
            orderJson = new JSONObject(rechargeOrder);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
            orderJson = null;
          }
          if (orderJson != null)
          {
            try
            {
              // If mapping throws, order stays null because the payback assignment is skipped.
              order = JDJSON.parseObject(orderJson.toString(), ChargeOrder.class);
              order.payback = payback;
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
          else
          {
            order = null;
          }
        }
        else
        {
          order = null;
        }
      }
      else
      {
        order = null;
      }
    }
    return order;
  }

  /**
   * Returns null for a null proxy or a code other than "0", and otherwise a list that is empty
   * when result is missing or jmiOrders does not parse as an array.
   */
  public static ArrayList<ChargeOrderJmi> parseJmiOrders(JSONObjectProxy proxy)
  {
    ArrayList<ChargeOrderJmi> orders = null;
    if ((proxy != null) && ("0".equals(proxy.optString("code"))))
    {
      JSONObject result = proxy.getJSONObjectOrNull("result");
      orders = new ArrayList<>();
      if (result != null)
      {
        String jmiOrders = result.optString("jmiOrders");
        JSONArray orderArray;
        try
        {
          orderArray = new JSONArray(jmiOrders);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          orderArray = null;
        }
        if ((jmiOrders != null) && (orderArray != null))
        {
          int length = orderArray.length();
          for (int i = 0; i < length; i++)
          {
            JSONObject orderJson = orderArray.optJSONObject(i);
            if (orderJson != null)
            {
              ChargeOrderJmi order;
              try
              {
                order = JDJSON.parseObject(orderJson.toString(), ChargeOrderJmi.class);
              }
              catch (Exception e)
              {
                e.printStackTrace();
                order = null;
              }
              // Non-object elements are skipped, but an object JDJSON cannot map is added as a
              // null entry, so callers must check each element.
              orders.add(order);
            }
          }
        }
      }
    }
    return orders;
  }
}
