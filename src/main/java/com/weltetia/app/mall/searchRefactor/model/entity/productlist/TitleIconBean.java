/*
 * An icon URL with a word count that is held as a string.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

public class TitleIconBean {

  public String iconUrl;
  public String wordCount;

}
