/*
 * Grid cell item with an image or image list, a slogan and a jump.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class NByNEntity {
  public String img;
  public String slogan;
  public JumpEntity jump;
  public String[] imgList;

}
