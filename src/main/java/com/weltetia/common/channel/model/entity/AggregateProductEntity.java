/*
 * Product item for a channel list, built from a JSON object proxy. toList turns an array into
 * items and skips entries that carry targetUrl. Names pass through setWname, which inserts spaces
 * around letters, brackets and hyphens. Prices stay raw strings and are formatted only when read,
 * to two decimals with trailing zeros removed. setPromotionFlag also sets isVip and isDou, so in
 * the constructor its order relative to those boolean fields matters.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AggregateProductEntity {
  public static final String NO_PRICE = "暂无报价";

  public String wareId;
  public String icon;
  public String imageurl;
  private String wname;
  public boolean needShield;
  public String good;
  public String totalCount;
  private int[] promotionFlag;
  public String stockState;

  public boolean isVip;
  public boolean isDou;

  private String pprice = "";

  public String downSlogan;
  public String topSlogan;


  private String jdPrice = "";

  public String sourceType;
  public String sourceValue;

  public List<PicEntity> picList;
  public boolean isPicList;

  public String slogan;


  public int cornerType;
  /**
   * 角标背景色
   */
  public String cornerColor;
  /**
   * 角标文字
   */
  public String cornerText;

  /**
   * 优惠标签的内容
   */
  public List<String> promotionTexts;

  public String disPrice;

  public AggregateProductEntity() {
  }

  /**
   * All fields are read inside one try block. An exception stops parsing at that point, leaves the
   * remaining fields at their defaults, and is only printed.
   */
  public AggregateProductEntity(JSONObjectProxy jsonObject) {
    try {
      this.wareId = jsonObject.optString("wareId");
      this.icon = jsonObject.optString("icon");
      this.setWname(jsonObject.optString("wname"));
      this.disPrice = jsonObject.optString("disPrice");
      this.good = jsonObject.optString("good");
      this.imageurl = jsonObject.optString("imageurl");
      // Prices are stored unformatted; getJdPrice and getPprice do the formatting.
      this.setJdPrice(jsonObject.optString("jdPrice"));
      this.setPprice(jsonObject.optString("pprice"));
      this.needShield = jsonObject.optBoolean("needShield", false);
      // isDou is read before the promotion flags, so flag 2 can still turn it on. isVip is read
      // after them, so the JSON value replaces whatever flag 1 set.
      this.isDou = jsonObject.optBoolean("isDou", false);
      JSONArrayPoxy promotionFlagArray = jsonObject.getJSONArray("promotionFlag");
      if(promotionFlagArray != null) {
        int[] promotionFlag = new int[promotionFlagArray.length()];
        for (int i = 0; i < promotionFlagArray.length(); i++) {
          // Element i is read from an object keyed by its own index as text: element 0 by key "0",
          // element 1 by key "1".
          promotionFlag[i] = promotionFlagArray.getJSONObject(i).optInt(i + "");
        }
        this.setPromotionFlag(promotionFlag);
      }
      this.topSlogan = jsonObject.optString("topSlogan");
      this.downSlogan = jsonObject.optString("downSlogan");
      this.isVip = jsonObject.optBoolean("isVip", false);
      this.stockState = jsonObject.optString("stockState");
      /**
       * 后台可能返回字符串或数字
       */
      int totalCountInt = jsonObject.optInt("totalCount",-1);
      // A numeric value is turned back into text, so 25 gives "25". When optInt yields -1, the
      // value is read as a string instead.
      if(totalCountInt==-1) {
        this.totalCount = jsonObject.optString("totalCount");
      }else if(totalCountInt!=-1){
        this.totalCount = totalCountInt+"";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Any exception ends the loop and returns the items built so far. A null array throws on
   * length(), which is caught, so an empty list comes back.
   */
  public static List<AggregateProductEntity> toList(JSONArrayPoxy jsonArray) {
    List<AggregateProductEntity> productList = new ArrayList<>();
    JSONObjectProxy jsonObject;
    try {
      for (int i = 0; i < jsonArray.length(); i++) {
        jsonObject = jsonArray.getJSONObject(i);
        if(jsonObject.has("targetUrl")){
          continue;
        }
        productList.add(new AggregateProductEntity(jsonObject));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return productList;
  }


  /**
   * Returns NO_PRICE when jdPrice is null, not a number, zero or negative. A positive value is
   * formatted to two decimals and then stripped of trailing zeros, so "12.50" gives "12.5" and "3"
   * gives "3".
   */
  public String getJdPrice() {
    String result = NO_PRICE;
    try {
      if (jdPrice != null) {
        Double tempJdPrice = Double.valueOf(jdPrice);
        if (tempJdPrice != null && !(tempJdPrice <= 0)) {
          DecimalFormat format = new DecimalFormat("0.00");
          result = format.format(tempJdPrice);
        }
        result = queryFilterEndZeroForPrice(result);
      }
    } catch (Exception e) {
    }
    return result;
  }

  public void setJdPrice(String jdPrice) {
    this.jdPrice = jdPrice;
  }

  public String getWname() {
    if (wname != null) {
      return wname;
    } else {
      return "暂无名称";
    }
  }

  /**
   * A null name is stored as is, and getWname then returns its fallback. Otherwise each match is
   * rewritten as its first non-null group, a space, and the group after it, since each alternative
   * has exactly two groups. Example: "手机(白)" matches at "机(" and becomes "手机 (白) "; a trailing
   * space is always appended. If the regex work throws, the raw name is kept.
   */
  public void setWname(String name) {
    if (name == null) {
      wname = name;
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
        wname = stringBuffer.append(" ").toString();
      } catch (Exception e) {
        wname = name;
      }
    }
  }

  public int[] getPromotionFlag() {
    return promotionFlag;
  }

  /**
   * Flag 1 sets isVip and flag 2 sets isDou. Other values are ignored, and no flag resets either
   * field to false.
   */
  public void setPromotionFlag(int[] promotionFlag) {
    this.promotionFlag = promotionFlag;
    if (promotionFlag != null) {
      for (int i : promotionFlag) {
        switch (i) {
          case 1:
            this.isVip = true;
            break;
          case 2:
            this.isDou = true;
            break;
        }
      }
    }
  }

  /**
   * Same rules as getJdPrice, applied to pprice.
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
        result = queryFilterEndZeroForPrice(result);
      }
    } catch (Exception e) {
    }
    return result;
  }

  public void setPprice(String pprice) {
    this.pprice = pprice;
  }

  @Override
  public String toString() {
    return "AggregateProductEntity{" +
        "wareId='" + wareId + '\'' +
        ", imageurl='" + imageurl + '\'' +
        ", jdPrice='" + jdPrice + '\'' +
        ", wname='" + wname + '\'' +
        ", needShield=" + needShield +
        ", good='" + good + '\'' +
        ", totalCount='" + totalCount + '\'' +
        ", promotionFlag=" + Arrays.toString(promotionFlag) +
        ", stockState='" + stockState + '\'' +
        ", disPrice='" + disPrice + '\'' +

        ", sourceType='" + sourceType + '\'' +
        ", sourceValue='" + sourceValue + '\'' +
        ", picList='" + picList + '\'' +

        ", icon='" + icon + '\'' +
        ", isVip=" + isVip + '\'' +
        ", isDou=" + isDou + '\'' +
        ", cornerColor='" + cornerColor + '\'' +
        ", cornerType=" + cornerType + '\'' +
        ", cornerText=" + cornerText + '\'' +

        ", pprice='" + pprice + '\'' +
        ", slogan=" + slogan + '\'' +
        ", topSlogan=" + topSlogan + '\'' +
        ", downSlogan=" + downSlogan + '\'' +
        '}';
  }

  /**
   * Strips trailing zeros and then a trailing dot, but only when a dot appears after the first
   * character. "10.00" becomes "10." and then "10", while "10" has no dot and stays whole, and
   * NO_PRICE passes through unchanged. The lazy 0+? still removes every trailing zero because it
   * is anchored at the end. source must not be null.
   */
  public static String queryFilterEndZeroForPrice(final String source) {
    String result = source;
    int dotIndex = result.indexOf(".");
    if (dotIndex > 0) {
      result = result.replaceAll("0+?$", "");
      result = result.replaceAll("[.]$", "");
    }
    return result;
  }
}
