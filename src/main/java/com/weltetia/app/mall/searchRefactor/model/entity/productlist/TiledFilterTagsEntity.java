/*
 * One image filter tag made of log, name, type, image URL and value strings.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * 配图筛选的词
 */
public class TiledFilterTagsEntity {

  public String tiledTagLog;
  public String tiledTagName;
  public String tiledTagType;
  public String tiledTagImgUrl;
  public String tiledTagValue;
}
