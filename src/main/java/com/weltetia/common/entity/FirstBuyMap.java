/*
 * Plain serializable holder of message texts, colours, an icon and an int type.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class FirstBuyMap implements Serializable{
	 public String redMsg;
     public String mainMsg;
     public String mainMsgColor;
     public String backColor;
     public String icon;
     public int type;
}
