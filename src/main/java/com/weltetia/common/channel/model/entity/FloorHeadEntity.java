/*
 * Floor header with left and right titles, a right-side color, an optional left title image and a
 * jump.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FloorHeadEntity {
  public String lcalign;
  public String rcColor;
  public String lctitle;
  public String rctitle;
  public JumpEntity jump;
  public String lctitleImg;
}
