/*
 * Spacing values for a floor; subSpacing starts at zero.
 */
package com.weltetia.common.channel.model.entity;

public class MarginEntity {
  public int height;
  public int subSpacing = 0;
}
