/*
 * Picture item with a title, a jump, share settings, an identity id, and a second image for the
 * selected state.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareEntity;

public class PicEntity {
  public String img;
  public String title;
  public JumpEntity jump;
  public ShareEntity share;
  public int isShare;
  public int identityId;
  public String selectedImg;
}
