/*
 * Category node whose subs list holds child categories of the same type, forming a tree. Fields
 * are public and can be filled directly or through the constructor, which leaves searchParam null.
 */
package com.weltetia.common.channel.model.entity;

import java.util.List;

public class CategoryEntity {
  public String style;
  public int identityId;
  public String params;
  public String styleParam;
  public String srv;
  public List<CategoryEntity> subs;
  public SearchParamEntity searchParam;
  public String title;

  public CategoryEntity(){}

  public CategoryEntity(String style, int identityId, String params, String styleParam, String srv, List<CategoryEntity> subs, String title, String catId2) {
    this.style = style;
    this.identityId = identityId;
    this.params = params;
    this.styleParam = styleParam;
    this.srv = srv;
    this.subs = subs;
    this.title = title;
  }

}
