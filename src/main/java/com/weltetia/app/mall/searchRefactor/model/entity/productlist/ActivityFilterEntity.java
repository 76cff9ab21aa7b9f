/*
 * A promotion filter option with image URL, id and type strings, plus a clicked flag.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * 促销筛选的实体
 */
public class ActivityFilterEntity {
  public String promotionImgUrl;
  public String promotionId;
  public String promotionType;
  // 当前点击过的条件
  public boolean hasClicked;

  public ActivityFilterEntity() {
  }

}
