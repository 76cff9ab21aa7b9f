/*
 * Product item for a channel floor that keeps prices as raw strings and formats them when read.
 * Every price getter returns NO_PRICE for null, non-numeric, zero or negative input, and unlike
 * AggregateProductEntity it keeps trailing zeros. setTitle applies the same spacing regex as
 * AggregateProductEntity.setWname, and getTitle supplies a fallback for a null title.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductEntity {
  public static final String NO_PRICE = "暂无报价";
  public String skuId;
  public String title;
  public String img;
  public String wprice;
  public String pprice;
  public int onSell;
  public String cornerText;

  public String srv;
  public int cornerType;
  public String icon;

  /**
   * Positive values are formatted to two decimals, so "3" gives "3.00" and "12.5" gives "12.50".
   */
  public String getPprice() {
    String result = NO_PRICE;
    try {
      if (pprice != null) {
        Double tempPprice = Double.valueOf(pprice);
        if (tempPprice != null && !(tempPprice <= 0)) {
          DecimalFormat format = new DecimalFormat("0.00");
          result = format.format(tempPprice);
        }
      }
    } catch (Exception e) {
    }
    return result;
  }

  public void setPprice(String pprice) {
    this.pprice = pprice;
  }

  public String getWprice() {
    String result = NO_PRICE;
    try {
      if (wprice != null) {
        Double tempWprice = Double.valueOf(wprice);
        if (tempWprice != null && !(tempWprice <= 0)) {
          DecimalFormat format = new DecimalFormat("0.00");
          result = format.format(tempWprice);
        }
      }
    } catch (Exception e) {
    }
    return result;
  }

  /**
   * With format true this matches getPprice(). With false, a positive value is returned exactly as
   * stored, so "3.000" stays "3.000".
   */
  public String getPprice(boolean format) {
    String result = NO_PRICE;
    try {
      if (pprice != null) {
        Double tempPprice = Double.valueOf(pprice);
        if (format) {
          if (tempPprice != null && !(tempPprice <= 0)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = decimalFormat.format(tempPprice);
          }
        } else {
          if (tempPprice != null && !(tempPprice <= 0)) {
            result = pprice;
          }
        }
      }
    } catch (Exception e) {
    }
    return result;
  }

  /**
   * Same choice as getPprice(boolean), applied to wprice.
   */
  public String getWprice(boolean format) {
    String result = NO_PRICE;
    try {
      if (wprice != null) {
        Double tempWprice = Double.valueOf(wprice);
        if (format) {
          if (tempWprice != null && !(tempWprice <= 0)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = decimalFormat.format(tempWprice);
          }
        } else {
          if (tempWprice != null && !(tempWprice <= 0)) {
            result = wprice;
          }
        }
      }
    } catch (Exception e) {
    }
    return result;
  }

  public void setWprice(String wprice) {
    this.wprice = wprice;
  }

  public String getTitle() {
    if (title != null) {
      return title;
    } else {
      return "暂无名称";
    }
  }

  /**
   * Each match gets a space between its two groups and a trailing space is appended, so "手机(白)"
   * becomes "手机 (白) ". Null is stored as is, and a failure keeps the raw name. Assigning the
   * public title field directly skips this spacing.
   */
  public void setTitle(String name) {
    if (name == null) {
      title = name;
    } else {
      try {
        String regex = "([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])";
        Matcher m = Pattern.compile(regex).matcher(name);
        StringBuffer stringBuffer = new StringBuffer();
        while (m.find()) {
          StringBuffer sb = new StringBuffer();
          int i = 1;
          while (i <= m.groupCount()) {
            if (m.group(i) != null) {
              sb.append(m.group(i)).append(" ").append(m.group(i + 1));
              break;
            }
            i++;
          }
          if (Log.D) {
            Log.d("Temp", "name -->> " + name);
          }
          if (Log.D) {
            Log.d("Temp", "stringBuffer.toString() -->> " + stringBuffer.toString());
          }
          if (Log.D) {
            Log.d("Temp", "sb.toString() -->> " + sb.toString());
          }
          m.appendReplacement(stringBuffer, Matcher.quoteReplacement(sb.toString()));
        }
        m.appendTail(stringBuffer);
        title = stringBuffer.append(" ").toString();
      } catch (Exception e) {
        title = name;
      }
    }
  }
}
