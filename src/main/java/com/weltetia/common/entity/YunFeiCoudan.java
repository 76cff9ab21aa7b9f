/*
 * Serializable holder for the fresh and other Coudan groups, their tab and order texts, display
 * styling, vendor id and vendor type.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class YunFeiCoudan implements Serializable {
  public Coudan freshCoudan;
  public Coudan otherCoudan;
  public String freshTabMsg,otherTabMsg,goOrderMsg;
  public String backColor,transparency,mainMsgColor,buttonMsgColor,buttonMsg,coudanIcon,venderId;
  public int venderType;
}
