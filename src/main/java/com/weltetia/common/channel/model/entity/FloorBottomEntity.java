/*
 * Footer of a floor: a title, its color, and the jump it links to.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FloorBottomEntity {
  public String title;
  public String titleColor;
  public JumpEntity jump;
}
