/*
 * One floor of a channel page. It holds whichever lists its style uses, such as categories,
 * products, pictures or nested floors, plus layout values, and the nested floors make the
 * structure recursive.
 */
package com.weltetia.common.channel.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class FloorEntity {
  public String style;
  public String styleParam;
  public int identityId;
  public SearchParamEntity searchParam;
  public List<CategoryEntity> categoryList;
  public List<ProductEntity> skuList;
  public List<AggregateProductEntity> specialSkuList;
  public List<PicEntity> picList;
  public FloorHeadEntity fheader;
  public FloorBottomEntity fbottom;
  public String bgColor;
  public String selectedColor;
  public String img;
  public JumpEntity jump;
  public String slogan;
  public String pattern;
  public List<FloorEntity> themeList;
  /**
   * 与themeList相同
   */
  public List<FloorEntity> hybridList;

  public MarginEntity margin;
  public int height;
  public int width;

  public List<NByNEntity> nBynList;
  public int sortType;
  public String indexIcon;

  /**
   * Both fields get the same list instance, so a change made through either is seen by both.
   * Assigning one field directly leaves the other out of step.
   */
  public void setThemeList(List<FloorEntity> list) {
    this.themeList = list;
    this.hybridList = list;
  }
}
